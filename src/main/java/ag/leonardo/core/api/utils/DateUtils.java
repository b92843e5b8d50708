package ag.leonardo.core.api.utils;

import ag.leonardo.core.api.CustomString;
import ag.leonardo.core.model.Age;

import java.time.LocalDate;
import java.time.Year;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public final class DateUtils {
  public static final int SUMMER_TIME_INTRODUCED_CH = 1981;
  public static final int SUMMER_TIME_CHANGED_CH = 1996;
  private static final String JAHR_KEY = "alteramrechnungstag.jahr";
  private static final String TAG_KEY = "alteramrechnungstag.tag";
  private static final int GREGORIAN_CALENDAR_START_YEAR = 1582;
  private static final int DAYS_PER_WEEK = 7;
  private static final int DAYS_PER_YEAR = 365;
  private static final int MAX_DAYS_IN_STARTED_YEAR = 364;
  private static final double MAX_YEAR_FRACTION = 0.9972602739726028; // 364 / 365

  /**
   * This equals 1 / 86 400 000, the reciprocal of milliseconds per day.
   */
  private static final double DAYS_PER_MILLISECOND = 1.1574074074074074e-08;

  private DateUtils() {

  }

  /**
   * Converts to midnight in the system default zone. toLocalDate reads back in the same zone.
   */
  public static Calendar toCalendar(LocalDate localDate) {
    return GregorianCalendar.from(localDate.atStartOfDay(ZoneId.systemDefault()));
  }

  public static LocalDate toLocalDate(Calendar calendar) {
    return LocalDate.ofInstant(calendar.toInstant(), ZoneId.systemDefault());
  }

  /**
   * Returns 0 instead of a negative count when either date is null or d1 lies after d2.
   */
  public static int getDaysBetween(LocalDate d1, LocalDate d2) {
    if (d1 == null || d2 == null || d1.isAfter(d2)) {
      return 0;
    }
    return (int) ChronoUnit.DAYS.between(d1, d2);
  }

  /**
   * Counts completed years; the result is negative when endDate precedes startDate.
   */
  public static int getYearsBetween(LocalDate startDate, LocalDate endDate) {
    return (int) ChronoUnit.YEARS.between(startDate, endDate);
  }

  public static double getYearsBetweenWithFraction(LocalDate startDate, LocalDate endDate) {
    if (startDate == null || endDate == null || startDate.isAfter(endDate)) {
      return 0;
    }

    // Whole years plus the share of the following anniversary year. For example, 2000-03-01 to
    // 2001-09-01 gives 1 + 184/365 ≈ 1.504. The divisor is 366 when that year contains 29
    // February.
    int jahre = getYearsBetween(startDate, endDate);
    LocalDate startDateAfterJahre = startDate.plusYears(jahre);
    long daysSinceStartDateAfterJahre = ChronoUnit.DAYS.between(startDateAfterJahre, endDate);
    long daysInYearAfterJahre = ChronoUnit.DAYS.between(startDateAfterJahre, startDateAfterJahre.plusYears(1));

    return jahre + (double) daysSinceStartDateAfterJahre / daysInYearAfterJahre;
  }

  public static LocalDate getDatumAfterYears(LocalDate datum, int jahre) {
    return datum.plusYears(jahre);
  }

  public static int getAlterKaufmaennisch(LocalDate startDatum, LocalDate endDatum) {
    double age = getYearsBetweenWithFraction(startDatum, endDatum);
    // Math.round rounds halves up, so 1.5 years becomes 2.
    return (int) Math.round(age);
  }

  public static int getDaysOfFractionalPart(double age) {
    double fractionalPart = MathUtils.getFractionalPart(age);
    // Assumes 365-day years: a fractional part of 0.5 gives 182.5, which rounds to 183.
    return (int) Math.round(fractionalPart * DAYS_PER_YEAR);
  }

  public static LocalDate getLocalDateForAufschub(LocalDate startDate, Double theAufschub) {
    // Null for either input yields null rather than an exception.
    if (startDate == null || theAufschub == null) {
      return null;
    }
    // intValue truncates. The remainder is scaled by the length of the year starting at the
    // shifted date. For example, 2.5 from 2020-01-01 gives 2022-01-01 plus 183 days, which is
    // 2022-07-03.
    int jahre = theAufschub.intValue();
    LocalDate aufgeschobenesDatum = startDate.plusYears(jahre);
    long daysInYear = ChronoUnit.DAYS.between(aufgeschobenesDatum, aufgeschobenesDatum.plusYears(1));

    long days = 0;
    if (!theAufschub.equals((double) jahre)) {
      double day = (theAufschub - jahre) * daysInYear;
      days = Math.round(day);
    }
    return aufgeschobenesDatum.plusDays(days);
  }

  public static LocalDate getBirthdayForAge(LocalDate rechnungstag, Age age) {
    // Days are removed before years, and the order matters near 29 February. From 2025-03-01,
    // minus 1 year and 1 day gives 2024-02-28; the reverse order gives 2024-02-29.
    return rechnungstag.minusDays(age.getDays()).minusYears(age.getYears());
  }

  /**
   * Berechnet das Alter einer Person zu einem bestimmten Referenzdatum, wahlweise kaufmännisch gerundet oder
   * taggenau.
   *
   * @param birthday - das Geburtsdatum der Person
   * @param rechnungstag - der Rechnungstag
   * @param isTaggenau - ob taggenau gerechnet wird
   * @return das geforderte Alter
   */
  public static Age getAge(LocalDate birthday, LocalDate rechnungstag, boolean isTaggenau) {

    double yearsWithFraction = getYearsBetweenWithFraction(birthday, rechnungstag);

    if (!isTaggenau) { // kaufmännisch gerundetes alter nehmen
      // Uses half-up rounding: 40.5 years count as 41, with no days.
      int jahre = (int) Math.round(yearsWithFraction);
      return new Age(jahre, 0, jahre);
    }

    // nun das taggenaue Alter rechnen
    LocalDate birthdayInReferenceYear = birthday.plusYears((long) Math.floor(yearsWithFraction));
    // Full years plus days since the last anniversary. The fraction is kept unrounded.
    return new Age(
        getYearsBetween(birthday, rechnungstag),
        getDaysBetween(birthdayInReferenceYear, rechnungstag),
        yearsWithFraction);
  }

  /**
   *
   * @param startDate - the start date of the period
   * @param endDate - the end date of the period
   * @return the number of months of the period; the starting month only counts if the period starts on its first
   * day.
   */
  public static int calculateNumberOfMonths(Calendar startDate, Calendar endDate) {
    if (startDate == null || endDate == null) {
      throw new IllegalArgumentException("Arguments should not be null");
    }
    // An end before the start yields 0, while null arguments throw.
    if (endDate.before(startDate)) {
      return 0;
    }
    // Example: 15 January to 10 March touches 3 months, minus 1 for the partial first month,
    // giving 2. Starting on 1 January gives 3.
    int differenceOfYears = endDate.get(Calendar.YEAR) - startDate.get(Calendar.YEAR);
    // number of months with regard of the complete previous years
    int touchedMonths = differenceOfYears * 12 + endDate.get(Calendar.MONTH) - startDate.get(Calendar.MONTH) + 1;
    // if the startDate is the first day of the starting month we have to take this month into account as well. For
    // any other date of the month we won't
    return (startDate.get(Calendar.DAY_OF_MONTH) == 1) ? touchedMonths : touchedMonths - 1;
  }

  public static Calendar getCalendarFrom(Date date) {
    if (date == null) {
      return null;
    }
    // Uses the default time zone and locale.
    Calendar c = Calendar.getInstance();
    c.setTime(date);
    return c;
  }

  public static List<Calendar> getOverlappingInterval(Calendar commitFrom, Calendar commitTo, Calendar modelFrom,
      Calendar modelTo) {
    List<Calendar> overlap = new ArrayList<>();
    if (commitFrom == null || commitTo == null || modelFrom == null || modelTo == null) {
      return overlap;
    }

    // Reversed bounds in either interval, or disjoint intervals, give an empty list. Intervals
    // touching at one instant still overlap.
    boolean emptyOverlap = commitTo.before(commitFrom); // wrong arguments
    emptyOverlap = emptyOverlap || modelTo.before(modelFrom); // wrong arguments
    emptyOverlap = emptyOverlap || (modelFrom.after(commitTo) || modelTo.before(commitFrom)); // no overlap

    if (emptyOverlap) {
      return overlap;
    }

    Calendar from = laterOf(commitFrom, modelFrom);
    Calendar to = earlierOf(commitTo, modelTo);
    // Copies are returned, so callers can change the result without moving the inputs.
    overlap.add(copyOf(from));
    overlap.add(copyOf(to));
    return overlap;

  }

  public static String getAlterAmRtAsString(Calendar geburtsdatum, Calendar rechnungstag) {
    if (geburtsdatum == null || rechnungstag == null) {
      return "";
    }

    int jahre = DateUtils.calculateAlter(geburtsdatum, rechnungstag);
    int tage = DateUtils.calculateTageDesAlters(geburtsdatum, rechnungstag);// TODO: 365 oder 364 bei 0.997er anfügen

    StringBuilder string = new StringBuilder();

    // A unit key gets .singular only for exactly 1, so 0 uses the plural. Days never exceed 364.
    string.append(jahre);
    string.append(" ");
    string.append(unitFor(JAHR_KEY, jahre));

    string.append(" ");
    string.append(tage);
    string.append(" ");
    string.append(unitFor(TAG_KEY, tage));
    return string.toString();
  }

  private static String unitFor(String key, int amount) {
    return CustomString.getString(key + (amount == 1 ? ".singular" : ".plural"));
  }

  public static Calendar getStartSummerTimePeriod(int year) {
    return getLastSundayofMonth(year, Calendar.MARCH);
  }

  public static Calendar getStopSummerTimePeriod(int year) {
    return getLastSundayofMonth(year, Calendar.OCTOBER);
  }

  public static Calendar getLastSundayofMonth(int year, int monthCnst) {
    // vom Ersten des Folgemonats auf den letzten Sonntag des Monats zurückrechnen
    Calendar lastday = Calendar.getInstance();
    // Sets midnight on the first day of the following month.
    lastday.set(year, monthCnst + 1, 1, 0, 0, 0);
    lastday.set(Calendar.MILLISECOND, 0);
    // The result is 0 for Sunday, 1 for Monday and so on, which is the number of days back to the
    // previous Sunday. A Sunday first steps back a full week. Example: 1 April 2024 is a Monday,
    // giving 31 March 2024. Year and month are read back, so December goes on to January.
    int sunday = weekdayOfFirstOfMonth(lastday.get(Calendar.YEAR), lastday.get(Calendar.MONTH));
    // the number of the weekday/weekday number need to match to do just lastday.add(Calendar.DATE, -sunday)
    lastday.add(Calendar.DAY_OF_MONTH, (sunday == 0) ? -DAYS_PER_WEEK : -sunday);
    return lastday;
  }

  private static int weekdayOfFirstOfMonth(int year, int monthNum) {
    // -1 flags years before 1582 and months outside 0..11.
    if (year < GREGORIAN_CALENDAR_START_YEAR) {
      return -1;
    }
    if (monthNum < 0 || monthNum > 11) {
      return -1;
    }
    // monthNum is 0-based like Calendar.MONTH, while LocalDate needs 1-based months.
    int monthJava = monthNum + 1; // month -1, day=1
    LocalDate aDate = LocalDate.of(year, monthJava, 1);
    int isoWeekday = aDate.getDayOfWeek().getValue();
    // ISO weekday 7 (Sunday) maps to 0; the other days keep 1 to 6.
    return (isoWeekday % DAYS_PER_WEEK);
  }

  public static boolean isLeapYear(int year) {
    return Year.isLeap(year);
  }

  /**
   * creates an empty calendar in the AD era
   */
  public static Calendar createEmptyCalendarInstance() {
    Calendar date = Calendar.getInstance();
    // clear() unsets every field, so unset fields fall back to Calendar defaults when the time is
    // computed.
    date.clear();
    date.set(Calendar.ERA, GregorianCalendar.AD);
    return date;
  }

  /**
   * provided a starting and an ending date this method calculates the number of days lying between them.
   *
   * @param startDate - the start of the interval
   * @param endDate - the end of the interval
   * @return the number of days between these two days according to the calendars of the dates.
   */
  public static int calculateNumberOfDays(Calendar startDate, Calendar endDate) {
    // Returns 0 unless endDate is strictly later.
    if (startDate == null || endDate == null || !endDate.after(startDate)) {
      return 0;
    }
    int end = dayNumberOf(endDate);
    int start = dayNumberOf(startDate);
    return end - start;
  }

  /**
   * returns the number of days since the January 1, 1970, 00:00:00.000 GMT by dividing the time in milliseconds from
   * the epoch with the milliseconds per day.
   */
  private static int dayNumberOf(Calendar date) {
    // Works on a copy so the caller's calendar keeps its hour. Leftover minutes are dropped by
    // floor, which also keeps pre-1970 times on the lower day number.
    Calendar copy = copyOf(date);
    copy.set(Calendar.HOUR_OF_DAY, 0);
    return (int) Math.floor(copy.getTimeInMillis() * DAYS_PER_MILLISECOND);
  }

  /**
   * Berechnet das Alter einer Person. Beispiel: PERSON-A fürs Geburtsdatum, PERSON-B fürs Stichdatum. Es wird definiert
   * das: PERSON-Atag-Amonat/jahr 04-29-1977 0:0:0:0 PERSON-Btag-Bmonat/jahr 08-04-2013 0:0:0:0 -> PERSON-B ist
   * Alter(36) Geburtstag B hat bereits stattgefunden.
   * <p>
   * PERSON-Atag-Amonat/jahr 04-27-1984 0:0:0:0 PERSON-Btag-Bmonat/jahr 02-12-2012 0:0:0:0 -> PERSON-B ist Alter (27)
   * Geburtstag B hat noch nicht stattgefunden.
   *
   * @param geburtsdatum als GregorianCalendar
   * @param stichdatum als GregorianCalendar
   * @return das Alter in Vollendeten Lebensjahren.
   */
  public static int calculateAlter(Calendar geburtsdatum, Calendar stichdatum) {
    int jahre = stichdatum.get(Calendar.YEAR) - geburtsdatum.get(Calendar.YEAR);
    // A birthday on the same month and day counts as passed.
    if (hasBirthdayPassed(geburtsdatum, stichdatum)) { // bereits heuer stattgefunden?
      return jahre;
    }
    return jahre - 1;
  }

  private static boolean hasBirthdayPassed(Calendar geburtsdatum, Calendar stichdatum) {
    if (geburtsdatum.get(Calendar.MONTH) != stichdatum.get(Calendar.MONTH)) { // unterschiedliche monate.
      return geburtsdatum.get(Calendar.MONTH) < stichdatum.get(Calendar.MONTH);
    }
    // In non-leap years, a 29 February birthday counts as passed only from 1 March.
    return geburtsdatum.get(Calendar.DAY_OF_MONTH) <= stichdatum.get(Calendar.DAY_OF_MONTH);
  }

  /**
   * Berechnet das Alter einer Person in vollendeten Lebensjahren plus dem Anteil der seit dem letzten Geburtstag
   * gelebten Tage an den Tagen des Stichtagsjahres (höchstens 364/365).
   *
   * @param geburtsdatum als GregorianCalendar
   * @param stichdatum als GregorianCalendar
   * @return das Alter in Vollendeten Lebensjahren mit den zusätzlichen Tagen im entsprechenden Jahr.
   */
  public static double calculateAlterAsDouble(Calendar geburtsdatum, Calendar stichdatum) {
    // Divides by the length of the reference year. The cap at 364/365 keeps the result below the
    // next whole year; for example, 200 days in 2023 add about 0.548.
    double percentOfTheActualYear =
        (double) calculateTageDesAlters(geburtsdatum, stichdatum) / stichdatum.getActualMaximum(Calendar.DAY_OF_YEAR);
    return calculateAlter(geburtsdatum, stichdatum) + Math.min(percentOfTheActualYear, MAX_YEAR_FRACTION);
  }

  /**
   * Berechnet die Anzahl Tage, welche seit dem letzten Geburtstag bis zum Stichtag gelebt wurden, höchstens 364.
   */
  private static int calculateTageDesAlters(Calendar geburtsdatum, Calendar stichtag) {

    // Works on a copy. Example: birthday 10 December, reference date 5 January 2024 gives 365 -
    // 344 + 5 = 26 days.
    Calendar geburtstagImStichtagsJahr = copyOf(geburtsdatum);
    geburtstagImStichtagsJahr.set(Calendar.YEAR, stichtag.get(Calendar.YEAR));
    int geburtsTag = geburtstagImStichtagsJahr.get(Calendar.DAY_OF_YEAR);
    int stichTag = stichtag.get(Calendar.DAY_OF_YEAR);

    // der Geburtstag im Stichtagsjahr liegt nicht nach dem Stichtag
    if (stichTag >= geburtsTag) {
      return Math.min(stichTag - geburtsTag, MAX_DAYS_IN_STARTED_YEAR);
    }
    // sonst liegt der letzte Geburtstag im Vorjahr
    geburtstagImStichtagsJahr.add(Calendar.YEAR, -1);
    int restTage =
        geburtstagImStichtagsJahr.getActualMaximum(Calendar.DAY_OF_YEAR)
            - geburtstagImStichtagsJahr.get(Calendar.DAY_OF_YEAR);
    // The result is never more than 364, matching MAX_YEAR_FRACTION.
    return Math.min(restTage + stichTag, MAX_DAYS_IN_STARTED_YEAR);
  }

  public static boolean isSameMonthAndDay(Calendar one, Calendar two) {
    if (one == null || two == null) {
      return false;
    }
    // The year is ignored. Returns false when either argument is null.
    return one.get(Calendar.DAY_OF_MONTH) == two.get(Calendar.DAY_OF_MONTH)
        && one.get(Calendar.MONTH) == two.get(Calendar.MONTH);
  }

  private static Calendar laterOf(Calendar one, Calendar two) {
    // On equal instants, laterOf returns one and earlierOf returns two.
    return two.after(one) ? two : one;
  }

  private static Calendar earlierOf(Calendar one, Calendar two) {
    return two.after(one) ? one : two;
  }

  private static Calendar copyOf(Calendar calendar) {
    // clone gives an independent Calendar, so setting fields on it leaves the original unchanged.
    return (Calendar) calendar.clone();
  }
}
