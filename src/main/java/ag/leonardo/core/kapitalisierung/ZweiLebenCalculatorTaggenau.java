/*
 * Computes a day-exact present-value factor for an annuity on two joined lives, with the first
 * life's survival taken from one decrement table and the second life's from another. getFaktor
 * splits the payment period into a fractional first piece, a whole-year middle piece and a
 * fractional last piece, measured from the second life's exact age. getBarwertTempAufgeschoben
 * prices each piece as a deferred temporary annuity, and the fractional pieces are scaled from
 * one-year values. That pricing sums discounted table values over the second life's ages, weights
 * each by the first life's interpolated value at the matching age, and divides by an interpolated
 * commutation value at the current ages. The remaining helpers do the linear interpolation across
 * the fractional year.
 */
package ag.leonardo.core.kapitalisierung;

import ag.leonardo.core.api.ausscheideordnungen.Ausscheideordnung;
import ag.leonardo.core.api.type.Gender;
import ag.leonardo.core.api.type.Zahlungsweise;
import ag.leonardo.core.api.utils.DateUtils;
import ag.leonardo.core.api.utils.MathUtils;
import ag.leonardo.core.model.Age;
import ag.leonardo.core.util.Raten;

/**
 * Berechnung des Barwertfaktors für zwei verbundene Leben (taggenau).
 */
public final class ZweiLebenCalculatorTaggenau extends CalculatorTaggenau {
    /**
     * Days per year, used to turn day counts into fractions of a year in every interpolation.
     */
    private static final double T = 365d;

    /**
     * Only static methods; no instances are made.
     */
    private ZweiLebenCalculatorTaggenau() {
    }

    /**
     * Returns null when either age is missing; otherwise the sum of the three piece values.
     * zinsfuss is a percentage and is divided by 100 before each use; aufschub and dauer are in
     * years.
     */
    public static Double getFaktor(final Ausscheideordnung ausscheideordnung1, final Ausscheideordnung ausscheideordnung2,
            final Gender gender1, final Age age1, final Gender gender2, final Age age2, final Double zinsfuss,
            final Zahlungsweise zahlungsweise, final Double aufschub, Double dauer) {
        if (age1 == null || age2 == null) {
            return null;
        }
        // The instalment adjustment depends on the first table's country, the interest rate and
        // the payment frequency, and is subtracted in every annuity value below.
        double ratenanpassung = Raten.getAnpassung(getCountryCode(ausscheideordnung1), zinsfuss, zahlungsweise);
        // An unlimited duration is capped at one year past the lower of the two table end ages,
        // beyond which the joint sums have no terms.
        if (dauer.isInfinite()) {
            dauer = Math.min(ausscheideordnung1.getOmega(gender1), ausscheideordnung2.getOmega(gender2)) + 1d;
        }

        // First piece: a fractional length and a whole-year deferral derived from age2, aufschub
        // and dauer; its value is one year of payment at that deferral, scaled by the fractional
        // length.
        double dauer1 = getFirstPieceDauer(age2.getDoubleValue(), aufschub, dauer);
        int aufschub1 = getFirstPieceAufschub(age2.getDoubleValue(), aufschub, dauer);
        double factorOneYear = getBarwertTempAufgeschoben(
               ausscheideordnung1,
               ausscheideordnung2,
               gender1,
               gender2,
               zinsfuss / 100d,
               age1,
               age2,
               ratenanpassung,
                aufschub1,
                1
       );
        // With no deferral, the one-year value starts at the current exact age, so it covers only
        // the rest of the year up to the next birthday. Dividing by that fraction gives a per-year
        // rate. Example: age2 = 60.25 gives 61 - 60.25 = 0.75, so the value is divided by 0.75
        // before dauer1 scales it.
        if (aufschub1 == 0) {
            factorOneYear = factorOneYear / (Math.floor(age2.getDoubleValue() + 1) - age2.getDoubleValue());
        }
        double factor1 = dauer1 * factorOneYear;

        // Middle piece: whole years, priced directly as a deferred temporary annuity running
        // dauer2 years.
        int dauer2 = getMiddlePieceDauer(age2.getDoubleValue(), aufschub, dauer);
        int aufschub2 = getMiddlePieceAufschub(age2.getDoubleValue(), aufschub, dauer);
        double factor2 = getBarwertTempAufgeschoben(
                ausscheideordnung1,
                ausscheideordnung2,
                gender1,
                gender2,
                zinsfuss / 100d,
                age1,
                age2,
                ratenanpassung,
                aufschub2,
                dauer2
        );

        // Last piece: like the first, one year at deferral aufschub3 scaled by the fractional
        // length dauer3, but with no per-year rescaling.
        double dauer3 = getLastPieceDauer(age2.getDoubleValue(), aufschub, dauer);
        int aufschub3 = getLastPieceAufschub(age2.getDoubleValue(), aufschub, dauer);
        double factorOneYear2 = getBarwertTempAufgeschoben(
                ausscheideordnung1,
                ausscheideordnung2,
                gender1,
                gender2,
                zinsfuss / 100d,
                age1,
                age2,
                ratenanpassung,
                aufschub3,
                1
        );
        double factor3 = dauer3 * factorOneYear2;

        return factor1 + factor2 + factor3;
    }

    /**
     * Value of a joint annuity deferred aufschub years and running n years, built from two
     * differences: v1 = value at deferral 0 minus value at deferral aufschub + n, and v2 = value
     * at deferral 0 minus value at deferral aufschub. So v1 - v2 leaves the value at deferral
     * aufschub minus the value at deferral aufschub + n. Returns NaN for any negative age,
     * deferral or term.
     */
    private static double getBarwertTempAufgeschoben(
            final Ausscheideordnung ausscheideordnung1,
            final Ausscheideordnung ausscheideordnung2,
            final Gender gender1,
            final Gender gender2,
            final double zins,
            final Age age1,
            final Age age2,
            final double ratenanpassung,
            final int aufschub,
            final int n) {

        if (age1.getDoubleValue() < 0d || age2.getDoubleValue() < 0d || n < 0 || aufschub < 0) {
            return Double.NaN;
        }

        // Deferral at which the payments stop.
        int a = aufschub + n;
        double v1 = 0d;
        double v2 = 0d;
        int omegaPayer = ausscheideordnung1.getOmega(gender1);
        int omegaReceiver = ausscheideordnung2.getOmega(gender2);
        int x = age1.getYears();
        int y = age2.getYears();
        // Days from each exact age to the next birthday, as 365 minus the days of the fractional
        // part.
        int tx = 365 - DateUtils.getDaysOfFractionalPart(age1.getDoubleValue());
        int ty = 365 - DateUtils.getDaysOfFractionalPart(age2.getDoubleValue());
        // Offset between the two lives' fractional years, in years. A positive value means the
        // second life's next birthday is further away. It shifts the first life's table lookup
        // between neighbouring ages.
        double diff = (ty - tx) / T; // Nachkommastelle (x-y)

        double nue = 1d / (1d + zins);
        // When the payer is older, the receiver index stops earlier by the age gap, so the payer
        // index x + i - y never passes omegaPayer.
        int lMaxK = Math.min(omegaReceiver, omegaPayer + (y - x));

        // Discount to the second life's whole age; each loop multiplies on from this.
        double nuey = MathUtils.pow(nue, y);

        // The denominator stays 0 when the second life's whole age is past its table end.
        double DxyamRT = 0d;
        if (y <= omegaReceiver) {
            DxyamRT = calcDxyamRT(x, tx, y, ty, ausscheideordnung1, gender1, ausscheideordnung2, gender2, omegaPayer, omegaReceiver, nue);
        }

        // v1 is the value at deferral 0 minus the value at deferral a; it is left at 0 when either
        // exact age is past its table end.
        if (age1.getDoubleValue() <= omegaPayer && age2.getDoubleValue() <= omegaReceiver) {
            double lFactor = 0d;
            // For each later whole age i of the second life, sums nue^i times its table value
            // times the first life's interpolated value at age x + i - y, which keeps the age gap
            // fixed.
            if (y + 1 <= lMaxK) {
                double lastNue = nuey;
                for (int i = y + 1; i <= lMaxK; i++) {
                    lastNue *= nue;
                    double Dy = lastNue * ausscheideordnung2.getValue(i, gender2);
                    lFactor += Dy * calc_l_x_quote_Versorger(x + i - y, ausscheideordnung1, gender1, omegaPayer, diff);
                }
            }
            // Immediate value: the summed terms over the denominator, plus the fraction of the
            // year up to the second life's next birthday, less the instalment adjustment.
            double val1 = lFactor / DxyamRT + ty / T - ratenanpassung;
            double val2 = 0;
            // If either life would be past its table end at the deferral, the deferred value stays
            // 0 and v1 is the full immediate value.
            if (x + a <= omegaPayer && y + a <= omegaReceiver) {
                lFactor = 0d;
                // A zero deferral repeats the immediate calculation, so val2 equals val1 and v1
                // comes out 0.
                if (a == 0) {
                    if (x <= omegaPayer && y <= omegaReceiver) {
                        if (y + 1 <= lMaxK) {
                            double lastNue = nuey;
                            for (int i = y + 1; i <= lMaxK; i++) {
                                lastNue *= nue;
                                double Dy = lastNue * ausscheideordnung2.getValue(i, gender2);
                                lFactor += Dy * calc_l_x_quote_Versorger(x + i - y, ausscheideordnung1, gender1, omegaPayer, diff);
                            }
                        }
                        val2 = lFactor / DxyamRT + ty / T - ratenanpassung;
                    }
                } else { // a > 0
                    double nueYAufschub = nuey * MathUtils.pow(nue, a);

                    // Here the sum starts at y + a itself and the discount is multiplied after
                    // each term, so the first term uses nue^(y+a).
                    if (y + a <= lMaxK) {
                        double lastNue = nueYAufschub;
                        for (int i = y + a; i <= lMaxK; i++) {
                            double Dy = lastNue * ausscheideordnung2.getValue(i, gender2);
                            lFactor += Dy * calc_l_x_quote_Versorger(x + i - y, ausscheideordnung1, gender1, omegaPayer, diff);
                            lastNue *= nue;
                        }
                    }
                    // The instalment adjustment is applied once, to the term at the start of the
                    // deferral.
                    double Dy = nueYAufschub * ausscheideordnung2.getValue(y + a, gender2);
                    double val = Dy * calc_l_x_quote_Versorger(x + a, ausscheideordnung1, gender1, omegaPayer, diff);
                    val2 = (lFactor - ratenanpassung * val) / DxyamRT;
                }
            }
            v1 = val1 - val2;
        }

        // v2 repeats the v1 steps with deferral aufschub in place of a.
        if (age1.getDoubleValue() <= omegaPayer && age2.getDoubleValue() <= omegaReceiver) {
            double lFactor = 0d;
            if (y + 1 <= lMaxK) {
                double lastNue = nuey;
                for (int i = y + 1; i <= lMaxK; i++) {
                    lastNue *= nue;
                    double Dy = lastNue * ausscheideordnung2.getValue(i, gender2);
                    lFactor += Dy * calc_l_x_quote_Versorger(x + i - y, ausscheideordnung1, gender1, omegaPayer, diff);
                }
            }
            double val1 = lFactor / DxyamRT + ty / T - ratenanpassung;
            double val2 = 0;
            if (x + aufschub <= omegaPayer && y + aufschub <= omegaReceiver) {
                lFactor = 0d;
                if (aufschub == 0) {
                    if (x <= omegaPayer && y <= omegaReceiver) {
                        if (y + 1 <= lMaxK) {
                            double lastNue = nuey;
                            for (int i = y + 1; i <= lMaxK; i++) {
                                lastNue *= nue;
                                double Dy = lastNue * ausscheideordnung2.getValue(i, gender2);
                                lFactor += Dy * calc_l_x_quote_Versorger(x + i - y, ausscheideordnung1, gender1, omegaPayer, diff);
                            }
                        }
                        val2 = lFactor / DxyamRT + ty / T - ratenanpassung;
                    }
                } else { // aufschub > 0
                    double nueYAufschub = nuey * MathUtils.pow(nue, aufschub);

                    if (y + aufschub <= lMaxK) {
                        double lastNue = nueYAufschub;
                        for (int i = y + aufschub; i <= lMaxK; i++) {
                            double Dy = lastNue * ausscheideordnung2.getValue(i, gender2);
                            lFactor += Dy * calc_l_x_quote_Versorger(x + i - y, ausscheideordnung1, gender1, omegaPayer, diff);
                            lastNue *= nue;
                        }
                    }
                    double Dy = nueYAufschub * ausscheideordnung2.getValue(y + aufschub, gender2);
                    double val = Dy * calc_l_x_quote_Versorger(x + aufschub, ausscheideordnung1, gender1, omegaPayer, diff);
                    val2 = (lFactor - ratenanpassung * val) / DxyamRT;
                }
            }
            v2 = val1 - val2;
        }

        // The difference leaves only the payments between deferral aufschub and aufschub + n.
        return v1 - v2;
    }

    /**
     * First life's table value at x_quote, interpolated linearly by the fractional offset diff; 0
     * past omegaPayer.
     */
    private static double calc_l_x_quote_Versorger(int x_quote, Ausscheideordnung ausscheideordnung1, Gender gender1, int omegaPayer, double diff) {
        if (x_quote > omegaPayer) {
            return 0d;
        }
        double res;
        double l_x_quote = ausscheideordnung1.getValue(x_quote, gender1);
        // A non-negative offset interpolates towards the next age. At omegaPayer the same age is
        // used for both ends, so the value stays flat there.
        if (diff >= 0d) {
            double l_x_quote_plus_one = x_quote == omegaPayer ? ausscheideordnung1.getValue(x_quote, gender1) : ausscheideordnung1.getValue(x_quote + 1, gender1);
            res = l_x_quote + (l_x_quote_plus_one - l_x_quote) * diff;
        } else { // diff < 0
            // A negative offset moves the interval one age down, and diff + 1 then lies in [0, 1).
            // Example: tx = 300 and ty = 100 give diff = -200/365, about -0.548. The weight is
            // then about 0.452 between ages x_quote - 1 and x_quote.
            diff += 1d;
            double l_x_quote_minus_one = ausscheideordnung1.getValue(x_quote - 1, gender1);
            res = l_x_quote_minus_one + (l_x_quote - l_x_quote_minus_one) * diff;
        }
        return res;
    }

    /**
     * Denominator for the sums: the first life's interpolated table value at its exact age times
     * the second life's discounted, interpolated value at its exact age.
     */
    private static double calcDxyamRT(int x, int t_x, int y, int t_y, Ausscheideordnung ausscheideordnung1, Gender gender1,
            Ausscheideordnung ausscheideordnung2, Gender gender2, int omegaPayer, int omegaReceiver, double nue) {
        return calc_l_x_tilde_Versorger(x, t_x, ausscheideordnung1, gender1, omegaPayer)
                * calcDy_tilde(y, t_y, ausscheideordnung2, gender2, omegaReceiver, nue);
    }

    /**
     * (T - t) / T is the elapsed fraction of the current year. Example: t = 292 gives 73/365 =
     * 0.2, so the value lies one fifth of the way from age x to x + 1. Returns 0 past omegaPayer
     * and the plain table value at omegaPayer.
     */
    private static double calc_l_x_tilde_Versorger(int x, int t, Ausscheideordnung ausscheideordnung1, Gender gender1, int omegaPayer) {
        if (x > omegaPayer) {
            return 0d;
        } else if (x == omegaPayer) {
            return ausscheideordnung1.getValue(x, gender1);
        } else {
            return ausscheideordnung1.getValue(x, gender1) + (ausscheideordnung1.getValue(x + 1, gender1) - ausscheideordnung1.getValue(x,
                    gender1)) * (T - t) / T;
        }
    }

    /**
     * Second life's table value, interpolated to its exact age and discounted by nue to that exact
     * age; at omegaReceiver the table value is returned as is.
     */
    private static double calcDy_tilde(int y, int t_y, Ausscheideordnung ausscheideordnung2, Gender gender2, int omegaReceiver, double nue) {
        if (y == omegaReceiver) {
            return ausscheideordnung2.getValue(y, gender2);
        } else {
            double pow = MathUtils.pow(nue, y + (T - t_y) / T);
            double adjust = (ausscheideordnung2.getValue(y, gender2)
                    + (ausscheideordnung2.getValue(y + 1, gender2) - ausscheideordnung2.getValue(y, gender2)) * (T - t_y) / T);

            return adjust * pow;
        }
    }
}
