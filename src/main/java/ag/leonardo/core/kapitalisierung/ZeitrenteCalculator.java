/*
 * Computes the present-value factor of a certain annuity, which does not depend on survival. The
 * annual interest rate is given in percent, and the factor accounts for deferral, duration and
 * payment frequency. With a nonzero rate, the annuity-due sum is multiplied by the discount for
 * the deferral period. It is then scaled by a frequency adjustment relative to yearly payments in
 * advance.
 */
package ag.leonardo.core.kapitalisierung;

import ag.leonardo.core.api.type.Zahlungsweise;
import ag.leonardo.core.api.utils.MathUtils;

public final class ZeitrenteCalculator {
    private ZeitrenteCalculator() {
    }

    public static Double getFaktor(Double zinsfuss, Zahlungsweise zahlungsweise, Double aufschub, Double dauer) {
        double abzinsungsfaktor = 1 / (1 + zinsfuss / 100);

        // With zero interest, each year counts 1, so the factor is just the duration. Deferral and
        // payment frequency are ignored in this branch.
        if (zinsfuss == 0) {
            if (dauer.isInfinite()) {
                return Double.POSITIVE_INFINITY;
            }
            return dauer;
        }

        double faktor;
        if (dauer.isInfinite()) {
            faktor = 1 / (1 - abzinsungsfaktor);
        } else {
            // This is the geometric sum 1 + v + ... + v^(dauer-1). At 5 percent, v = 1/1.05, and
            // dauer = 2 gives 0.092971 / 0.047619 = 1.952381, which equals 1 + v.
            faktor = (1 - MathUtils.pow(abzinsungsfaktor, dauer)) / (1 - abzinsungsfaktor);
        }
        return MathUtils.pow(abzinsungsfaktor, aufschub) * faktor * calculateRatenanpassung(zahlungsweise, abzinsungsfaktor);
    }


    /**
     * The adjustment is relative to yearly payments in advance. Yearly in advance simplifies to 1,
     * and yearly in arrears simplifies to v. Higher frequencies split each year into 2, 4 or 12
     * rates, and daily payments use 360 rates in advance.
     */
    private static double calculateRatenanpassung(Zahlungsweise zahlungsweise, double abzinsungsfaktor) {
        double ratenanpassung;
        switch (zahlungsweise) {
            case JAEHRLICH_VORSCHUESSIG:
                ratenanpassung = calculateVorschuessigeRatenanpassung(1, abzinsungsfaktor);
                break;
            case JAEHRLICH_NACHSCHUESSIG:
                ratenanpassung = calculateNachschuessigeRatenanpassung(1, abzinsungsfaktor);
                break;
            case HALBJAEHRLICH_VORSCHUESSIG:
                ratenanpassung = calculateVorschuessigeRatenanpassung(2, abzinsungsfaktor);
                break;
            case HALBJAEHRLICH_NACHSCHUESSIG:
                ratenanpassung = calculateNachschuessigeRatenanpassung(2, abzinsungsfaktor);
                break;
            case VIERTELJAEHRLICH_VORSCHUESSIG:
                ratenanpassung = calculateVorschuessigeRatenanpassung(4, abzinsungsfaktor);
                break;
            case VIERTELJAEHRLICH_NACHSCHUESSIG:
                ratenanpassung = calculateNachschuessigeRatenanpassung(4, abzinsungsfaktor);
                break;
            case MONATLICH_VORSCHUESSIG:
                ratenanpassung = calculateVorschuessigeRatenanpassung(12, abzinsungsfaktor);
                break;
            case MONATLICH_NACHSCHUESSIG:
                ratenanpassung = calculateNachschuessigeRatenanpassung(12, abzinsungsfaktor);
                break;
            case TAEGLICH:
                ratenanpassung = calculateVorschuessigeRatenanpassung(360, abzinsungsfaktor);
                break;
            default:
                ratenanpassung = 1;
                break;
        }

        return ratenanpassung;
    }

    private static double calculateVorschuessigeRatenanpassung(int rates, double abzinsungsfaktor) {
        return (1 - abzinsungsfaktor) / (rates - rates * MathUtils.pow(abzinsungsfaktor, 1. / rates));
    }

    private static double calculateNachschuessigeRatenanpassung(int rates, double abzinsungsfaktor) {
        return (1 - abzinsungsfaktor) / (rates * MathUtils.pow(abzinsungsfaktor, -1. / rates) - rates);
    }
}
