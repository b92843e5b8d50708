/*
 * Maps integer payment-type codes to Zahlungsweise: codes 0–7 pair monthly, yearly, half-yearly
 * and quarterly, with even codes vorschüssig and odd codes nachschüssig.
 */
package ag.leonardo.core.api.mapper;

import ag.leonardo.core.api.type.Zahlungsweise;

public class ZahlungsweiseMapper {

   private ZahlungsweiseMapper() {
   }

   public static Zahlungsweise mapToZahlungsweise(int paymentType) {
      return switch (paymentType) {
         case 0 -> Zahlungsweise.MONATLICH_VORSCHUESSIG;
         case 1 -> Zahlungsweise.MONATLICH_NACHSCHUESSIG;
         case 2 -> Zahlungsweise.JAEHRLICH_VORSCHUESSIG;
         case 3 -> Zahlungsweise.JAEHRLICH_NACHSCHUESSIG;
         case 4 -> Zahlungsweise.HALBJAEHRLICH_VORSCHUESSIG;
         case 5 -> Zahlungsweise.HALBJAEHRLICH_NACHSCHUESSIG;
         case 6 -> Zahlungsweise.VIERTELJAEHRLICH_VORSCHUESSIG;
         case 7 -> Zahlungsweise.VIERTELJAEHRLICH_NACHSCHUESSIG;
         // Both 8 and 9 yield TAEGLICH, so a TAEGLICH value does not identify a single code.
         case 8 -> Zahlungsweise.TAEGLICH;
         case 9 -> Zahlungsweise.TAEGLICH;
         // Codes outside 0–9, negatives included, throw IllegalArgumentException rather than
         // falling back to a default.
         default -> throw new IllegalArgumentException("Unknown payment type: " + paymentType);
      };
   }

}
