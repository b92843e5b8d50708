/*
 * Simple-interest calculations that solve for one of anfangskapital, endkapital, zinsfuss or
 * laufzeit in years. zinsfuss is a percentage that getZinssatz turns into a rate i. Whole years
 * earn i times the starting capital each. The fractional rest of laufzeit follows
 * UnterjaehrigeVerzinsung: LINEAR adds the same fraction of a year's interest, and EXPONENTIELL
 * adds ((1+i)^fraction - 1) times the capital. berechneEndkapital builds on berechneZinsTotal, and
 * berechneZinsfuss solves EXPONENTIELL by Newton iteration.
 */
package ag.leonardo.core.zinsrechnung;

import ag.leonardo.core.api.utils.MathUtils;
import ag.leonardo.core.model.UnterjaehrigeVerzinsung;

import java.math.BigDecimal;

import org.apache.commons.lang3.Validate;

public class LineareZinsen {

    private LineareZinsen() {
    }


    public static Double berechneAnfangskapital(final Double endkapital, final Double zinsfuss, final Double laufzeit, final UnterjaehrigeVerzinsung unterjaehrigeVerzinsung) {
        final var fraction = laufzeit - laufzeit.intValue();

        return switch (unterjaehrigeVerzinsung) {
            // Inverts the LINEAR end value: 1000 at 5% for 2.5 years grows to 1125, and 1125 / (1
            // + 0.05·2.5) = 1000.
            case LINEAR -> endkapital / (1 + getZinssatz(zinsfuss) * laufzeit);
            case EXPONENTIELL -> endkapital / (getZinssatz(zinsfuss) * laufzeit.intValue() + MathUtils.pow(1 + getZinssatz(zinsfuss), fraction));
        };
    }


    public static Double berechneZinsfuss(final Double anfangskapital, final Double endkapital, final Double laufzeit, final UnterjaehrigeVerzinsung unterjaehrigeVerzinsung) {
        // Returns before the division below, so a zero laufzeit never divides by zero.
        if (laufzeit <= 0.0) {
            return 0.0;
        }
        double laufzeitFrac = laufzeit - laufzeit.intValue();

        return switch (unterjaehrigeVerzinsung) {
            // Example: 1000 to 1125 over 2.5 years gives 100·125/2500 = 5.
            case LINEAR -> 100 * (endkapital - anfangskapital) / (anfangskapital * laufzeit);
            case EXPONENTIELL -> newtonApprox(anfangskapital, endkapital, laufzeit, laufzeitFrac);
        };
    }


    public static Double berechneLaufzeit(final Double anfangskapital, final Double endkapital, final Double zinsfuss, final UnterjaehrigeVerzinsung unterjaehrigeVerzinsung) {
        // Requires 1 + i > 0 so that the logarithm below is defined.
        Validate.isTrue(zinsfuss > -100, "zinsfuss must be greater than -100 or Log gets infinite: %s", zinsfuss);
        // First solves the all-linear case, e.g. 1000 to 1125 at 5% gives 125/50 = 2.5 years.
        Double laufzeit = (endkapital - anfangskapital) / (getZinssatz(zinsfuss) * anfangskapital);
        double laufzeitFrac = laufzeit - laufzeit.intValue();

        if (laufzeitFrac > 0 && UnterjaehrigeVerzinsung.EXPONENTIELL.equals(unterjaehrigeVerzinsung)) {
            // Solves (1+i)^f = endkapital/anfangskapital - i·n for the fraction. In the example,
            // ln(1.025)/ln(1.05) ≈ 0.506, so the result is ≈ 2.506.
            laufzeitFrac = Math.log(endkapital / anfangskapital - getZinssatz(zinsfuss) * laufzeit.intValue()) / Math.log(1 + getZinssatz(zinsfuss));
        }

        return laufzeit.intValue() + laufzeitFrac;
    }


    public static Double berechneEndkapital(final Double anfangskapital, final Double zinsfuss, final Double laufzeit, final UnterjaehrigeVerzinsung unterjaehrigeVerzinsung) {
        return anfangskapital + berechneZinsTotal(anfangskapital, zinsfuss, laufzeit, unterjaehrigeVerzinsung);
    }


    public static Double berechneZinsTotal(final Double anfangskapital, final Double zinsfuss, final Double laufzeit, final UnterjaehrigeVerzinsung unterjaehrigeVerzinsung) {
        // Example with 1000 at 5% for 2.5 years: the whole years give 100. LINEAR adds 0.5·50 =
        // 125 in total. EXPONENTIELL adds (1.05^0.5 - 1)·1000 ≈ 24.70, for ≈ 124.70.
        Double zins = anfangskapital * getZinssatz(zinsfuss) * laufzeit.intValue();
        var fraction = laufzeit - laufzeit.intValue();
        if (fraction > 0) {
            zins = switch (unterjaehrigeVerzinsung) {
                case LINEAR -> zins + fraction * berechneZins(anfangskapital, zinsfuss);
                case EXPONENTIELL -> zins + (MathUtils.pow(1 + getZinssatz(zinsfuss), fraction) - 1) * anfangskapital;
            };
        }

        return zins;
    }


    public static Double berechneZins(final Double anfangskapital, final Double zinsfuss) {
        return anfangskapital * getZinssatz(zinsfuss);
    }

    /**
     * Runs Newton's method on x = 1 + i for f(x) = n(x-1) + x^fraction -
     * endkapital/anfangskapital, with derivative n + fraction·x^(fraction-1). It starts from the
     * linear rate plus 1 and stops after 1000 steps or once two iterates differ by at most 5e-9.
     * It returns 100·(x-1) as a percentage.
     */
    private static double newtonApprox(final Double anfangskapital, final Double endkapital, final Double laufzeit, final double laufzeitFrac) {
        double delta = 0.000000005;

        //initial
        double laufzeitInt = laufzeit.intValue();
        var xn = 0D;
        var xnplus1 = (endkapital - anfangskapital) / (anfangskapital * laufzeit) + 1;
        int counter = 0;

        //Newton iteration
        while (counter < 1000 && Math.abs(xn - xnplus1) > delta) {
            counter++;
            xn = xnplus1;
            xnplus1 = xn - (-laufzeitInt + xn * laufzeitInt + MathUtils.pow(xn, laufzeitFrac) - endkapital / anfangskapital) / (laufzeitInt + laufzeitFrac * MathUtils.pow(xn, laufzeitFrac - 1));
        }


        //exit
        return 100 * (xn - 1);
    }

    private static double getZinssatz(final Double zinsfuss) {
        BigDecimal z = BigDecimal.valueOf(zinsfuss);

        // Division by 100 always has a finite decimal result, so divide without a rounding mode
        // cannot throw here.
        return z.divide(BigDecimal.valueOf(100.0)).doubleValue();
    }
}
