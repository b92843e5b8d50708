/*
 * Checks ZinsUtils' late-payment interest at 5 % on a 365-day year. It covers a single amount owed
 * over a period and a series of payments at a given periodicity, each owing until a cut-off day.
 * The series can optionally carry an extra argument that revalues the following year's payments.
 */
package ag.leonardo.core.api.utils;

import static ag.leonardo.core.api.utils.ZinsUtils.ZinsUtilInternalPeriodicity.DAILY;
import static ag.leonardo.core.api.utils.ZinsUtils.ZinsUtilInternalPeriodicity.MONTHLY;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class ZinsUtilsTest {

  @Test
  void latePaymentInterestOnAnAmount() {
    // 1000 owed for 73 days at 5 % on a 365-day year
    Calendar von = new GregorianCalendar(2023, Calendar.JANUARY, 1);
    Calendar bis = new GregorianCalendar(2023, Calendar.MARCH, 15);
    // 1000 × 0.05 × 73 / 365 = 10.
    assertEquals(10.0, ZinsUtils.calculateZins(1000, von, bis).doubleValue(), 1e-9);
    // A null amount yields zero interest rather than an exception.
    assertEquals(0.0, ZinsUtils.calculateZins(null, von, bis).doubleValue());
  }

  @Test
  void latePaymentInterestOnPeriodicPayments() {
    // 10 a day from 1 to 10 January, each day's payment owing until 10 January: 1 + 2 + ... + 9 days
    Calendar von = new GregorianCalendar(2023, Calendar.JANUARY, 1);
    Calendar bis = new GregorianCalendar(2023, Calendar.JANUARY, 10);
    // The sum 1 + 2 + … + 9 = 45 payment-days of 10 each gives 10 × 45 / 365 × 0.05 ≈ 0.0616.
    assertEquals(10 * 45 / 365.0 * 0.05, ZinsUtils.calculateZins(10, DAILY, von, bis, bis).doubleValue(), 1e-9);

    // across a year end the second year's payments are revalued; the period to 28 February counts
    // January and February only
    Calendar dezember = new GregorianCalendar(2022, Calendar.DECEMBER, 1);
    Calendar februar = new GregorianCalendar(2023, Calendar.FEBRUARY, 28);
    Calendar stichtag = new GregorianCalendar(2023, Calendar.DECEMBER, 31);
    // The periodic payments of 300 are interest-bearing until the stichtag, 31 December 2023.
    double ohne = ZinsUtils.calculateZins(300, MONTHLY, dezember, februar, stichtag).doubleValue();
    // The extra argument 10 raises the result from 43.15 to 45.90, because it revalues the
    // payments that fall in the second year.
    double mit = ZinsUtils.calculateZins(300, 10d, MONTHLY, dezember, februar, stichtag).doubleValue();
    assertEquals(43.15, ohne, 0.005);
    assertEquals(45.90, mit, 0.005);
    // A null periodicity throws NullPointerException, so callers must always supply one.
    assertThrows(NullPointerException.class, () -> ZinsUtils.calculateZins(10, null, von, bis, bis));
  }
}
