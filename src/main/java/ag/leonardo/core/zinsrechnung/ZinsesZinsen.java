/*
 * Compound-interest counterpart of LineareZinsen, solving the same four unknowns. Whole years grow
 * the capital by (1+i)^n. The fractional rest is either simple interest on the grown capital
 * (LINEAR) or a further factor (1+i)^fraction (EXPONENTIELL). berechneLaufzeit hands the
 * fractional part to LineareZinsen, and berechneZinsfuss solves LINEAR by Newton iteration.
 */
package ag.leonardo.core.zinsrechnung;

import ag.leonardo.core.api.utils.MathUtils;
import ag.leonardo.core.model.UnterjaehrigeVerzinsung;

public class ZinsesZinsen {

    private ZinsesZinsen() {
    }


    public static Double berechneAnfangskapital(final Double endkapital, final Double zinsfuss, final Double laufzeit, final UnterjaehrigeVerzinsung unterjaehrigeVerzinsung) {
        Double anfangskapital = null;
        // The two independent checks leave the result null for any other value. Example for
        // LINEAR: 1130.0625 / (1.05²·1.025) = 1000.
        if (unterjaehrigeVerzinsung.equals(UnterjaehrigeVerzinsung.LINEAR)) {
            var fraction = laufzeit - laufzeit.intValue();
            anfangskapital = endkapital / (MathUtils.pow(1 + getZinssatz(zinsfuss), laufzeit.intValue()) * (1 + getZinssatz(zinsfuss) * fraction));
        }

        if (unterjaehrigeVerzinsung.equals(UnterjaehrigeVerzinsung.EXPONENTIELL)) {
            anfangskapital = endkapital / MathUtils.pow(1 + getZinssatz(zinsfuss), laufzeit);
        }

        return anfangskapital;
    }


    public static Double berechneZinsfuss(final Double anfangskapital, final Double endkapital, final Double laufzeit, final UnterjaehrigeVerzinsung unterjaehrigeVerzinsung) {
        if (laufzeit <= 0.0) {
            return 0.0;
        }
        return switch (unterjaehrigeVerzinsung) {
            case LINEAR -> {
                double laufzeitFrac = laufzeit - laufzeit.intValue();
                yield newtonApprox(anfangskapital, endkapital, laufzeit, laufzeitFrac);

            }
            // Takes the laufzeit-th root: 1000 to 1102.50 over 2 years gives 1.1025^0.5 = 1.05,
            // which is 5%.
            case EXPONENTIELL -> 100 * (MathUtils.pow(endkapital / anfangskapital, 1 / laufzeit) - 1);
            default -> null;
        };
    }


    public static Double berechneLaufzeit(final Double anfangskapital, final Double endkapital, final Double zinsfuss, final UnterjaehrigeVerzinsung unterjaehrigeVerzinsung) {
        if (zinsfuss <= -100) {
            throw new IllegalArgumentException("zinsfuss should not be less than -100");
        }
        // Solves (1+i)^t = endkapital/anfangskapital by logarithms, e.g. 1000 to 1130.06 at 5%
        // gives ≈ 2.506.
        final Double laufzeit = Math.log(endkapital / anfangskapital) / Math.log(1 + getZinssatz(zinsfuss));
        double laufzeitFrac = laufzeit - laufzeit.intValue();
        if (laufzeitFrac > 0 && unterjaehrigeVerzinsung.equals(UnterjaehrigeVerzinsung.LINEAR)) {
            // For LINEAR, recomputes the fraction as the simple-interest time from the capital
            // after the whole years to endkapital. In the example, 1102.50 to 1130.06 at 5% gives
            // ≈ 27.56/55.125 = 0.5, so the result is 2.5. Adding 0.0 turns the int into the Double
            // the method expects.
            laufzeitFrac = LineareZinsen.berechneLaufzeit(berechneEndkapital(anfangskapital, zinsfuss, laufzeit.intValue() + 0.0, unterjaehrigeVerzinsung), endkapital, zinsfuss, UnterjaehrigeVerzinsung.LINEAR);
        }

        return laufzeit.intValue() + laufzeitFrac;
    }


    public static Double berechneEndkapital(final Double anfangskapital, final Double zinsfuss, final Double laufzeit, final UnterjaehrigeVerzinsung unterjaehrigeVerzinsung) {
        return anfangskapital + berechneZinsTotal(anfangskapital, zinsfuss, laufzeit, unterjaehrigeVerzinsung);
    }

    public static Double berechneZinsTotal(final Double anfangskapital, final Double zinsfuss, final Double laufzeit, final UnterjaehrigeVerzinsung unterjaehrigeVerzinsung) {
        // Example with 1000 at 5% for 2.5 years: the whole years give 102.50. LINEAR then adds
        // 0.5·0.05·1102.50 = 27.5625. EXPONENTIELL instead adds (1.05^0.5 - 1)·1102.50 ≈ 27.23.
        Double zins = anfangskapital * (MathUtils.pow(1 + getZinssatz(zinsfuss), laufzeit.intValue()) - 1);
        var fraction = laufzeit - laufzeit.intValue();

        if (fraction > 0) {
            if (unterjaehrigeVerzinsung.equals(UnterjaehrigeVerzinsung.LINEAR)) {
                zins += fraction * LineareZinsen.berechneZins(anfangskapital + zins, zinsfuss);
            }

            if (unterjaehrigeVerzinsung.equals(UnterjaehrigeVerzinsung.EXPONENTIELL)) {
                zins += (MathUtils.pow(1 + getZinssatz(zinsfuss), fraction) - 1) * (anfangskapital + zins);
            }
        }

        return zins;
    }

    /**
     * Gives the interest earned in year jahr alone, e.g. 1000 at 5% in year 2 gives 1102.50 - 1050
     * = 52.50.
     */
    public static Double berechneZins(final Double anfangskapital, final Double zinsfuss, final int jahr) {
        return anfangskapital * (MathUtils.pow(1 + getZinssatz(zinsfuss), jahr) - MathUtils.pow(1 + getZinssatz(zinsfuss), jahr - 1.0));
    }

    /**
     * Newton's method on x = 1 + i for f(x) = x^n·(1 + fraction·(x-1)) -
     * endkapital/anfangskapital. The derivative is x^(n-1)·(n + (n+1)·fraction·x - n·fraction). It
     * starts from the EXPONENTIELL root and uses the same stop rules as the linear variant.
     */
    private static double newtonApprox(final Double anfangskapital, final Double endkapital, final Double laufzeit, final double laufzeitFrac) {
        double delta = 0.000000005;

        //initial
        double laufzeitInt = laufzeit.intValue();
        var xn = 0D;
        var xnplus1 = MathUtils.pow(endkapital / anfangskapital, 1 / laufzeit);
        int counter = 0;

        //Newton iteration
        while (counter < 1000 && Math.abs(xn - xnplus1) > delta) {
            counter++;
            xn = xnplus1;
            xnplus1 = xn
                    - (MathUtils.pow(xn, laufzeitInt) * (1 + laufzeitFrac * xn - laufzeitFrac) - endkapital / anfangskapital)
                      / (MathUtils.pow(xn, laufzeitInt - 1) * (laufzeitInt + (laufzeitInt + 1) * laufzeitFrac * xn - laufzeitInt * laufzeitFrac));
        }

        //exit
        return 100 * (xn - 1);
    }

    private static double getZinssatz(final Double zinsfuss) {
        // Plain double division, unlike the BigDecimal route in LineareZinsen.
        return zinsfuss / 100;
    }

}
