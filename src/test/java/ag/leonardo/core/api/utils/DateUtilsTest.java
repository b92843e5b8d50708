/*
 * Checks DateUtils' date arithmetic. It covers rounded versus day-exact ages and their inverse,
 * and whole and fractional ages on Calendar objects. It also checks deferral periods turned into
 * dates, day and month counts between dates, the summer-time switch days and leap years.
 */
package ag.leonardo.core.api.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ag.leonardo.core.model.Age;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class DateUtilsTest {

  @Test
  void ageRoundedAndDayExact() {
    LocalDate geburt = LocalDate.of(1980, 3, 1);
    LocalDate rechnungstag = LocalDate.of(2020, 9, 1);
    Age gerundet = DateUtils.getAge(geburt, rechnungstag, false);
    Age taggenau = DateUtils.getAge(geburt, rechnungstag, true);
    // Born 1 March 1980, counted on 1 September 2020: exactly 40 years and 6 months, so the
    // rounded age is 41 while the day-exact age is 40 years and 184 days.
    assertEquals(41, gerundet.getYears());
    assertEquals(40, taggenau.getYears());
    assertEquals(184, taggenau.getDays());
    // The day-exact age converts back to the exact birth date.
    assertEquals(geburt, DateUtils.getBirthdayForAge(rechnungstag, taggenau));
    assertEquals(41, DateUtils.getAlterKaufmaennisch(geburt, rechnungstag));
  }

  @Test
  void ageOnCalendarsCountsTheBirthdayAsPassed() {
    Calendar geburt = new GregorianCalendar(1977, Calendar.APRIL, 29);
    // The birthday itself counts as reached: 29 April 2013 gives 36, the day before gives 35.
    assertEquals(36, DateUtils.calculateAlter(geburt, new GregorianCalendar(2013, Calendar.APRIL, 29)));
    assertEquals(35, DateUtils.calculateAlter(geburt, new GregorianCalendar(2013, Calendar.APRIL, 28)));
    // 200 days after the birthday in 2023 (365 days)
    assertEquals(45 + 200 / 365.0, DateUtils.calculateAlterAsDouble(geburt, new GregorianCalendar(2022, Calendar.NOVEMBER, 15)), 1e-2);
    // One day before the 46th birthday the fractional age stays below 46.
    assertTrue(DateUtils.calculateAlterAsDouble(geburt, new GregorianCalendar(2023, Calendar.APRIL, 28)) < 46);
  }

  @Test
  void deferralDaysAndCalendarRules() {
    // 2.5 years from 1 January 2020 reaches 1 January 2022 plus 183 days, 3 July 2022.
    assertEquals(LocalDate.of(2022, 7, 3), DateUtils.getLocalDateForAufschub(LocalDate.of(2020, 1, 1), 2.5));
    // From 1 January to 29 February 2024 is 31 + 28 = 59 days; a reversed range gives 0, not a
    // negative count.
    assertEquals(59, DateUtils.calculateNumberOfDays(new GregorianCalendar(2024, Calendar.JANUARY, 1), new GregorianCalendar(2024, Calendar.FEBRUARY, 29)));
    assertEquals(0, DateUtils.calculateNumberOfDays(new GregorianCalendar(2024, Calendar.FEBRUARY, 29), new GregorianCalendar(2024, Calendar.JANUARY, 1)));
    // 15 January to 1 March counts 2 months, although the span is short of two full months.
    assertEquals(2, DateUtils.calculateNumberOfMonths(new GregorianCalendar(2024, Calendar.JANUARY, 15), new GregorianCalendar(2024, Calendar.MARCH, 1)));
    // Days 31 and 27 match the last Sundays of March and October 2024.
    assertEquals(31, DateUtils.getStartSummerTimePeriod(2024).get(Calendar.DAY_OF_MONTH));
    assertEquals(27, DateUtils.getStopSummerTimePeriod(2024).get(Calendar.DAY_OF_MONTH));
    assertEquals(new GregorianCalendar(2024, Calendar.DECEMBER, 29).getTime(), DateUtils.getLastSundayofMonth(2024, Calendar.DECEMBER).getTime());
    // Gregorian rule: 2000 is divisible by 400 and is a leap year, 1900 is not.
    assertTrue(DateUtils.isLeapYear(2000));
    assertFalse(DateUtils.isLeapYear(1900));
  }
}
