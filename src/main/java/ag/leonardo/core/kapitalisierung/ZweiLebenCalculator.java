/*
 * Computes a joint-life annuity factor for two lives, with one table and gender per life. A
 * temporary annuity is the factor deferred by aufschub minus the factor deferred by aufschub plus
 * dauer. This leaves payments only within the duration. Ages, deferral and duration are truncated
 * to whole years before the helper sums discounted products of the two tables' values.
 */
package ag.leonardo.core.kapitalisierung;

import ag.leonardo.core.api.ausscheideordnungen.Ausscheideordnung;
import ag.leonardo.core.api.type.Gender;
import ag.leonardo.core.api.type.Zahlungsweise;
import ag.leonardo.core.api.utils.MathUtils;
import ag.leonardo.core.api.utils.ZinsUtils;
import ag.leonardo.core.util.Raten;

public class ZweiLebenCalculator {


    private ZweiLebenCalculator() {
    }

    public static Double getFaktor(String country, Ausscheideordnung ausscheideordnung1, Ausscheideordnung ausscheideordnung2, Gender gender1, Double alter1, Gender gender2, Double alter2, Double zinsfuss,
                                   Zahlungsweise zahlungsweise, Double aufschub, Double dauer) {
        double abzinsungsfaktor = ZinsUtils.getAbzinsungsfaktor(zinsfuss);
        double ratenanpassung = Raten.getAnpassung(country, zinsfuss, zahlungsweise);
        // An unlimited duration becomes one year past the smaller upper age. The second deferred
        // term then starts beyond that upper age and returns 0, so only the first term remains.
        if (dauer.isInfinite()) {
            dauer = Math.min(ausscheideordnung1.getOmega(gender1),
                    ausscheideordnung2.getOmega(gender2)) + 1.;
        }
        return
                // aufgeschobener Faktor
                calculateAufgeschobenenFaktor(ausscheideordnung1, ausscheideordnung2, aufschub.intValue(), alter1.intValue(), alter2.intValue(), gender1, gender2, abzinsungsfaktor, ratenanpassung) -
                        // faktor mit dauerende
                        calculateAufgeschobenenFaktor(ausscheideordnung1, ausscheideordnung2, aufschub.intValue() + dauer.intValue(), alter1.intValue(), alter2.intValue(), gender1, gender2, abzinsungsfaktor, ratenanpassung);
    }


    private static double calculateAufgeschobenenFaktor(Ausscheideordnung ausscheideordnung1, Ausscheideordnung ausscheideordnung2, int aufschub, int age1, int age2, Gender gender1, Gender gender2, double abzinsungsfaktor, double ratenanpassung) {
        // Once either life's deferred age passes its table's upper age, this deferred part
        // contributes nothing.
        if (age1 + aufschub > ausscheideordnung1.getOmega(gender1) || age2 + aufschub > ausscheideordnung2.getOmega(gender2)) {
            return 0.;
        }
        double abzinsungsfaktorHochK = 1;
        double faktor = 0;
        for (int k = 0; k <= Math.min(ausscheideordnung1.getOmega(gender1) - age1,
                ausscheideordnung2.getOmega(gender2) - age2); k++) {

            faktor += abzinsungsfaktorHochK * ausscheideordnung1.getValue(age1 + aufschub + k, gender1) * ausscheideordnung2.getValue(age2 + aufschub + k, gender2);
            abzinsungsfaktorHochK *= abzinsungsfaktor;
        }
        // Dividing by both values at the deferred ages gives a joint annuity-due factor starting
        // there, and the frequency adjustment is subtracted from it.
        faktor /= ausscheideordnung1.getValue(age1 + aufschub, gender1);
        faktor /= ausscheideordnung2.getValue(age2 + aufschub, gender2);
        faktor -= ratenanpassung;

        // Multiplying by each life's deferred-to-current value ratio and by v^aufschub discounts
        // the deferred factor back to the current ages.
        return faktor * ausscheideordnung1.getValue(age1 + aufschub, gender1) * ausscheideordnung2.getValue(age2 + aufschub, gender2) / ausscheideordnung1.getValue(age1, gender1) /
                ausscheideordnung2.getValue(age2, gender2) * MathUtils.pow(abzinsungsfaktor, aufschub);
    }
}
