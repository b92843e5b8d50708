/*
 * Checks TaggeldUtils' lost-earnings, year-value and surplus calculations against hand-computed
 * amounts. It also checks PeriodenBetrag's day-granular split of a yearly amount across a year
 * end.
 */
package ag.leonardo.core.api.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import ag.leonardo.core.util.PeriodenBetrag;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class TaggeldUtilsTest {

  /**
   * Takes a 1-based month and subtracts one because GregorianCalendar counts months from 0, so
   * datum(2024, 6, 30) is 30 June 2024.
   */
  private static Date datum(int jahr, int monat, int tag) {
    return new GregorianCalendar(jahr, monat - 1, tag).getTime();
  }

  @Test
  void lostEarningsAreSpreadOverTheDaysOfEachYear() {
    // whole 2023 and the first half of 2024 (182 of 366 days)
    Float verdienstausfall = TaggeldUtils.calculateEntgangenerVerdienst(datum(2023, 1, 1), datum(2024, 6, 30), 60000, 20000, 3000, true);
    // With the flag true, the yearly loss is 60000 − 20000 + 3000 = 43000. It counts once for 2023
    // and for 182/366 of the leap year 2024.
    assertEquals(43000 * (1 + 182f / 366), verdienstausfall, 0.5);
    // With the flag false the 3000 is not added, so a whole year gives 60000 − 20000 = 40000.
    assertEquals(40000f, TaggeldUtils.calculateEntgangenerVerdienst(datum(2023, 1, 1), datum(2023, 12, 31), 60000, 20000, 3000, false), 0.5);
    // Null for both income arguments gives a null result rather than a number.
    assertNull(TaggeldUtils.calculateEntgangenerVerdienst(datum(2023, 1, 1), datum(2023, 12, 31), null, null, 3000, false));
    // Six whole months of a yearly 12000 give half of it, 6000, within a tolerance of 1.
    assertEquals(6000f, TaggeldUtils.calculateYearValueMonthGranularity(datum(2023, 1, 1), datum(2023, 6, 30), 12000), 1f);
    // day-granular over the new year: 62 days of a 365-day year
    assertEquals(6200.0, new PeriodenBetrag(new GregorianCalendar(2023, 11, 1), new GregorianCalendar(2024, 0, 31), 36500,
        Calendar.DAY_OF_YEAR).get().doubleValue(), 1e-9);
  }

  @Test
  void surplusReducesTheAllowance() {
    // 1000 less 500 and less 300 leaves a surplus of 200.
    Float ueberschuss = TaggeldUtils.calculateUeberschuss(1000f, 0f, 500, 300, 0f);
    assertEquals(200f, ueberschuss);
    assertEquals(90f, TaggeldUtils.reduce(100f, 20f, 200f));
    // A negative second argument leaves the first value, 100, unreduced.
    assertEquals(100f, TaggeldUtils.reduce(100f, -5f, 200f));
  }
}
