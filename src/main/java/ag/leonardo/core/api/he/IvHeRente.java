/*
 * Computes helplessness benefit amounts from a yearly pension table that is loaded once when the
 * class initializes. getBetrag takes the year from a start date, getHeRentePart turns the grade
 * into a fraction, and calculateBetrag multiplies that fraction by the year's monthly amount and
 * rounds it. The surcharge percentages switch at 1 January 2018. dynamisiere compounds an amount
 * by a percentage once for each elapsed period.
 */
package ag.leonardo.core.api.he;

import ag.leonardo.core.api.iv.rente.IvRenteInputDynamisierung;
import ag.leonardo.core.api.rentenTable.RentenDataRowType;
import ag.leonardo.core.api.rentenTable.RentenTable;
import ag.leonardo.core.api.utils.JaxbService;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class IvHeRente {

    /**
     * getMonthlyBetrag treats position i as the first row's year plus i, so the rows must be
     * consecutive years in ascending order.
     */
    private static final List<RentenDataRowType> rentenGrundlagenList;
    private static final Date date2018;

    static {
        RentenTable table = JaxbService.getRentenTable();
        rentenGrundlagenList = table.getRentenDataRow();
        Calendar cal = Calendar.getInstance();
        // clear() zeroes the time fields, so date2018 is exactly midnight at the start of 1
        // January 2018.
        cal.clear();
        cal.set(Calendar.YEAR, 2018);
        cal.set(Calendar.MONTH, 0);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        date2018 = cal.getTime();

    }

    private IvHeRente() {
    }

    /**
     * Get the rentePart for hilflosigkeit by specifying the respective grad and heimAufenthalt
     */
    public static float getHeRentePart(IvHeGrad heGrad, boolean heimAufenthalt, int year) {
        float rentePart = switch (heGrad) {
            case LEICHT -> 20 / 100F;
            case MITTEL -> 50 / 100F;
            case SCHWER -> 80 / 100F;
            case KEINE -> 0;
        };

        // A stay in a home halves the part, and from 2012 it is halved again; for example, MITTEL
        // in 2015 gives 0.5 / 2 / 2 = 0.125.
        if (heimAufenthalt) {
            rentePart = rentePart / 2;
            if (year >= 2012) {
                rentePart = rentePart / 2;
            }
        }
        return rentePart;
    }

    public static float calculateBetrag(float rentePart, int year) {
        float monthlyBetrag = getMonthlyBetrag(year);
        // Example: part 0.5 with a monthly amount of 2370 gives 1185.
        float betrag = Math.round(rentePart * monthlyBetrag);
        betrag = Math.round(betrag);
        return betrag;
    }

    public static float getMonthlyBetrag(int year) {
        // Years outside the table are clamped; with a first row of 2000, the year 1995 gives index
        // -5, which becomes 0.
        int firstGrundlagenYear = rentenGrundlagenList.getFirst().getYear();
        int index = year - firstGrundlagenYear;
        if (index >= rentenGrundlagenList.size()) {
            index = rentenGrundlagenList.size() - 1;
        }
        if (index < 0) {
            index = 0;
        }
        return rentenGrundlagenList.get(index).getBetrag() / 12F;
    }

    public static Float getBetrag(Date fromDate, IvHeGrad heGrad, boolean heimAufenthalt) {
        if (fromDate == null) {
            return null;
        }
        // KEINE yields null rather than 0.
        if (heGrad.equals(IvHeGrad.KEINE)) {
            return null;
        }
        Calendar cal = Calendar.getInstance();
        cal.clear();

        cal.setTime(fromDate);

        int year = cal.get(Calendar.YEAR);
        float rentePart = getHeRentePart(heGrad, heimAufenthalt, year);
        return calculateBetrag(rentePart, year);
    }

    public static float getZuschlagPercent(IvHeIntensivpflegezuschlag zuschlag, Date from) {
        return switch (zuschlag) {
            // Only dates strictly before 2018-01-01 get the lower rate, and KEINE_ANGABE falls to
            // 0; from must not be null.
            case MIND_4_STUNDEN -> from.before(date2018) ? 0.2f : 0.4f;
            case MIN_6_STUNDEN -> from.before(date2018) ? 0.4f : 0.7f;
            case MIND_8_STUNDEN -> from.before(date2018) ? 0.6f : 1f;
            default -> 0;
        };
    }

    public static float getZuschlagBetrag(float monthlyBetrag, float zuschlagPercent) {
        return Math.round(monthlyBetrag * zuschlagPercent);
    }

    public static float dynamisiere(final int year, float betrag, IvRenteInputDynamisierung renteInputDynamisierung) {
        if (!renteInputDynamisierung.isDynamisiert()) {
            return betrag;
        }
        else {
            // TODO: NPE possible;
            if (year < renteInputDynamisierung.getFirstDynamisierungYear()) {
                return betrag;
            } else {
                // ZWEI_JAHRE means one step every two years; any other periodicity means one step
                // every year.
                final int periodicity =
                        renteInputDynamisierung.getDynamisierungPeriodicity() == IvRenteInputDynamisierung.Periodicity.ZWEI_JAHRE ?
                                2 : 1;
                // The first year counts as a step; for example, first year 2020, periodicity 2 and
                // year 2023 give 3 / 2 + 1 = 2 steps.
                final int numOfDynamisierungen = ((year - renteInputDynamisierung.getFirstDynamisierungYear()) / periodicity) + 1;
                betrag = (float) (betrag
                                  * Math.pow(1.0 + renteInputDynamisierung.getDynamisierungPercent() / 100.0,
                        numOfDynamisierungen));
            }
        }
        return betrag;
    }
}
