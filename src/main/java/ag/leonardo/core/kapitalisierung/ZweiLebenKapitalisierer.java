/*
 * Combines day-exact joint-life and single-life factors into the factor for a two-life
 * capitalization. getFaktor first prices the joint annuity over the shorter of the two durations.
 * For a last-survivor or transitional annuity, it then adds single-life factors for each life with
 * its own duration and subtracts the joint value once or twice.
 */
package ag.leonardo.core.kapitalisierung;

import ag.leonardo.core.api.utils.DateUtils;
import ag.leonardo.core.model.Age;
import ag.leonardo.core.model.CapitalizableZweiLeben;
import ag.leonardo.core.rechnungsgrundlagen.IRechnungsgrundlage;

/**
 * Kapitalisierung zweier Leben.
 */
public class ZweiLebenKapitalisierer {
    /**
     * Only static methods; no instances are made.
     */
    private ZweiLebenKapitalisierer() {
    }

    public static Double getFaktor(final CapitalizableZweiLeben capitalizable) {
        IRechnungsgrundlage rg = capitalizable.getRechnungsgrundlage();
        Double age1 = capitalizable.getAge1();
        Double age2 = capitalizable.getAge2();
        Double aufschub = capitalizable.getAufschub();

        // The joint value uses both lives' tables from the calculation basis and the shorter
        // duration from getMinimalDauer.
        double verbindungsfaktor = ZweiLebenCalculatorTaggenau.getFaktor(
                rg.getAusscheideordnung1(),
                rg.getAusscheideordnung2(),
                capitalizable.getGender1(),
                toAge(age1),
                capitalizable.getGender2(),
                toAge(age2),
                capitalizable.getZinsfuss(),
                capitalizable.getZahlungsweise(),
                aufschub,
                getMinimalDauer(capitalizable)
        );

        // Last survivor gives factor1 + factor2 - joint value. Transitional annuity gives factor1
        // + factor2 - 2 * joint value, the value while exactly one life survives. The transitional
        // case is checked first, so it wins when both flags are set.
        if (capitalizable.isAufLaengeresLeben() || capitalizable.isUebergangsrente()) {
            double factor1 = EinLebenCalculator.getFaktor(
                    rg.getCountry(),
                    rg.getAusscheideordnung1(),
                    capitalizable.getGender1(),
                    age1,
                    capitalizable.getZinsfuss(),
                    capitalizable.getZahlungsweise(),
                    aufschub,
                    capitalizable.getDauerValue1()
            );
            double factor2 = EinLebenCalculator.getFaktor(
                    rg.getCountry(),
                    rg.getAusscheideordnung2(),
                    capitalizable.getGender2(),
                    age2,
                    capitalizable.getZinsfuss(),
                    capitalizable.getZahlungsweise(),
                    aufschub,
                    capitalizable.getDauerValue2()
            );
            if (capitalizable.isUebergangsrente()) {
                return factor1 + factor2 - 2 * verbindungsfaktor;
            }
            return factor1 + factor2 - verbindungsfaktor;
        }

        return verbindungsfaktor;
    }

    /**
     * Whole years by flooring, plus the days of the fractional part, keeping the exact value; e.g.
     * 45.5 gives 45 whole years.
     */
    private static Age toAge(double age) {
        return new Age((int) Math.floor(age), DateUtils.getDaysOfFractionalPart(age), age);
    }

    /**
     * Missing durations count as 0, and an infinite one yields the other: 20 and infinite give 20,
     * while missing and 10 give 0. Two infinite durations give infinity, which the calculator caps
     * at the table ends.
     */
    private static Double getMinimalDauer(final CapitalizableZweiLeben capitalizable) {
        Double dauer1 = capitalizable.getDauerValue1();
        Double dauer2 = capitalizable.getDauerValue2();
        if (dauer1 == null) {
            dauer1 = 0d;
        }
        if (dauer2 == null) {
            dauer2 = 0d;
        }
        if (dauer1.isInfinite()) {
            return dauer2;
        }
        if (dauer2.isInfinite()) {
            return dauer1;
        }
        return Math.min(dauer1, dauer2);
    }

}
