/*
 * Scales an annual amount to the part that falls between two dates, both counted inclusively. The
 * constructor turns each Calendar into a LocalDate in the system time zone. get() then picks a
 * factor by the Calendar field constant stored as granularity and multiplies it by jahresbetrag: 1
 * for YEAR, fractional months over 12 for MONTH, and days over the year length for DAY_OF_YEAR.
 */
package ag.leonardo.core.util;

import static java.time.temporal.ChronoUnit.DAYS;
import static java.time.temporal.ChronoUnit.MONTHS;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.Calendar;
import java.util.Date;

public class PeriodenBetrag {
    private LocalDate von;
    private LocalDate bis;
    private Number jahresbetrag;
    private int granularity;

    public PeriodenBetrag(Calendar von, Calendar bis, Number jahresbetrag, int granularity) {
        this.von = convertToLocalDateViaInstant(von.getTime());
        this.bis = convertToLocalDateViaInstant(bis.getTime());
        this.jahresbetrag = jahresbetrag;
        this.granularity = granularity;
    }

    public Number get() {
        double faktor = switch (granularity) {
            case Calendar.YEAR -> {
                yield 1;
            }
            case Calendar.MONTH -> {
                // Counts the months from the first of von's month through the end of bis's month,
                // then subtracts the unused days of the first month. Example: von 16 Jan, bis 31
                // Mar gives 2 + 1 = 3, minus 15/31 ≈ 2.516, and ≈ 0.2097 after dividing by 12.
                double monate = MONTHS.between(von.with(TemporalAdjusters.firstDayOfMonth()), bis.with(TemporalAdjusters.lastDayOfMonth())) + 1;
                double tageAnfang = DAYS.between(von.with(TemporalAdjusters.firstDayOfMonth()), von);
                double tageMonatAnfang = DAYS.between(von.with(TemporalAdjusters.firstDayOfMonth()), von.with(TemporalAdjusters.lastDayOfMonth())) + 1;
                monate -= tageAnfang / tageMonatAnfang;

                // Reuses the two variables for the days after bis in its month, so bis = 15 Mar
                // removes 16/31 of March.
                tageAnfang = DAYS.between(bis, bis.with(TemporalAdjusters.lastDayOfMonth()));
                tageMonatAnfang = DAYS.between(bis.with(TemporalAdjusters.firstDayOfMonth()), bis.with(TemporalAdjusters.lastDayOfMonth())) + 1;
                monate -= tageAnfang / tageMonatAnfang;

                yield monate / 12;
            }
            case Calendar.DAY_OF_YEAR -> {
                // Both ends count, so a range where von equals bis gives one day.
                long tage = DAYS.between(von, bis) + 1;
                // The divisor is the length of von's year, 365 or 366, e.g. 73/365 = 0.2.
                long tageJahr = DAYS.between(von.with(TemporalAdjusters.firstDayOfYear()), von.with(TemporalAdjusters.lastDayOfYear())) + 1;
                yield (double) tage / tageJahr;
            }
            // Any other Calendar constant, such as DAY_OF_MONTH, is rejected.
            default -> throw new IllegalArgumentException("Unexpected value: " + granularity);
        };
        return faktor * jahresbetrag.doubleValue();
    }

    /**
     * Uses the system zone, not the Calendar's own zone, so the two zones can yield different
     * dates.
     */
    private LocalDate convertToLocalDateViaInstant(Date dateToConvert) {
        return dateToConvert.toInstant()
                .atZone(ZoneId.systemDefault())
                .toLocalDate();
    }
}
