/*
 * Checks the retirement age by gender and birth date, including a null birth date and the age
 * under the older rule. It also checks the later start date for a woman born in a transition year.
 */
package ag.leonardo.core.api.iv.rente;

import static ag.leonardo.core.api.iv.rente.Person.Geschlecht.MAENNLICH;
import static ag.leonardo.core.api.iv.rente.Person.Geschlecht.WEIBLICH;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class AHValterTest {

  @Test
  void retirementAgeByGenderAndBirthYear() {
    assertEquals(65, AHValter.get(MAENNLICH, new GregorianCalendar(1960, Calendar.MARCH, 15)));
    assertEquals(64, AHValter.get(WEIBLICH, new GregorianCalendar(1955, Calendar.MARCH, 15)));
    assertEquals(62, AHValter.get(WEIBLICH, new GregorianCalendar(1935, Calendar.MARCH, 15)));
    assertEquals(65, AHValter.get(WEIBLICH, new GregorianCalendar(1965, Calendar.MARCH, 15)));
    // A null birth date gives 64 for a woman.
    assertEquals(64, AHValter.get(WEIBLICH, null));
    assertEquals(63, AHValter.getOldAHVage(WEIBLICH, new GregorianCalendar(1940, Calendar.MARCH, 15)));
  }

  @Test
  void transitionYearsStartLaterByMonths() {
    Calendar beginn = AHValter.getCalendar(WEIBLICH, new GregorianCalendar(1963, Calendar.MAY, 15));
    // For a woman born in May 1963, the start is 1 March 2028, with 65 as the new age and 64 as
    // the old one.
    assertEquals(new GregorianCalendar(2028, Calendar.MARCH, 1).getTime(), beginn.getTime());
    assertEquals(65, AHValter.get(WEIBLICH, new GregorianCalendar(1963, Calendar.MAY, 15)));
    assertEquals(64, AHValter.getOldAHVage(WEIBLICH, new GregorianCalendar(1963, Calendar.MAY, 15)));
  }
}
