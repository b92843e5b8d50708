/*
 * Translates integer sex codes and Person.Geschlecht values to Gender, falling back to MALE when
 * nothing matches, and translates Gender back to 0 or 1, else 2.
 */
package ag.leonardo.core.api.mapper;

import ag.leonardo.core.api.iv.rente.Person;
import ag.leonardo.core.api.type.Gender;

public class GenderMapper {

   private GenderMapper() {
   }

   public static Gender mapSexToGender(int sex) {
      return switch (sex) {
         case 0 -> Gender.MALE;
         case 1 -> Gender.FEMALE;
         default -> Gender.MALE;
      };
   }

   public static Gender mapGeschlechtToGender(Person.Geschlecht geschlecht) {
      return switch (geschlecht) {
         case MAENNLICH -> Gender.MALE;
         case WEIBLICH -> Gender.FEMALE;
         default -> Gender.MALE;
      };
   }

   /**
    * Codes round-trip only for MALE (0) and FEMALE (1); the fallback 2 maps back to MALE.
    */
   public static int mapGenderToSex(Gender gender) {
      return switch (gender) {
         case MALE -> 0;
         case FEMALE -> 1;
         default -> 2;
      };
   }
}
