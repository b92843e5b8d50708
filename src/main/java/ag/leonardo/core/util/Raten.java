/*
 * Computes an adjustment factor from m, the number of payments per year, and from whether each
 * payment falls at the start (VORSCHUESSIG) or end (NACHSCHUESSIG) of its period. Both values are
 * derived from a Zahlungsweise. Country "DE" uses a formula that also depends on zinsfuss; every
 * other country uses one that depends only on m.
 */
package ag.leonardo.core.util;

import ag.leonardo.core.api.type.Zahlungsweise;
import ag.leonardo.core.model.Zahlungsart;

public final class Raten {

    private static final String ZAHLUNGSWEISE_CAN_T_BE_NULL = "zahlungsweise can't be null";

    private static final int DEFAULT_NUMBER_OF_DAYS_PER_YEAR = 360;

    private Raten() {

    }

    /**
     * The null check runs before the zero test, so a null zahlungsweise throws even when zinsfuss
     * is 0. A null country falls through to swissMethod.
     */
    public static double getAnpassung(final String country, final double zinsfuss, final Zahlungsweise zahlungsweise) {
        if (zahlungsweise == null) {
            throw new IllegalArgumentException(ZAHLUNGSWEISE_CAN_T_BE_NULL);
        } else if (zinsfuss == 0.0) {
            return 0.0;
        }

        final var m = getPaymentsPerYear(zahlungsweise);
        final var zahlungsart = getZahlungsart(zahlungsweise);
        if ("DE".equalsIgnoreCase(country)) {
            return germanMethod(m, zinsfuss, zahlungsart);
        } else {
            return swissMethod(m, zahlungsart);
        }
    }

    private static double swissMethod(final double m, final Zahlungsart zahlungsart) {
        return switch (zahlungsart) {
            // For m = 12 this gives 11/24 ≈ 0.4583 for VORSCHUESSIG and 13/24 ≈ 0.5417 for
            // NACHSCHUESSIG. For m = 1 it gives 0 and 1.
            case VORSCHUESSIG -> (m - 1) / (2 * m);
            case NACHSCHUESSIG -> (m + 1) / (2 * m);
        };
    }

    private static double germanMethod(final double m, final double zinsfuss, final Zahlungsart zahlungsart) {
        // Adds an interest term to the VORSCHUESSIG base. For m = 12 and zinsfuss 5, this is
        // 0.4583 + 0.1655·0.05·0.975 ≈ 0.4664. NACHSCHUESSIG adds 1/12 more, giving ≈ 0.5497.
        final var anpassung = (m - 1) / (2 * m) + (m * m - 1) / (6 * m * m) * zinsfuss / 100 * (1 - zinsfuss / 200);
        return switch (zahlungsart) {
            case VORSCHUESSIG -> anpassung;
            case NACHSCHUESSIG -> anpassung + 1 / m;
        };
    }

    private static int getPaymentsPerYear(Zahlungsweise zahlungsweise) {
        return switch (zahlungsweise) {
            case JAEHRLICH_NACHSCHUESSIG, JAEHRLICH_VORSCHUESSIG -> 1;
            case VIERTELJAEHRLICH_NACHSCHUESSIG, VIERTELJAEHRLICH_VORSCHUESSIG -> 4;
            case HALBJAEHRLICH_NACHSCHUESSIG, HALBJAEHRLICH_VORSCHUESSIG -> 2;
            case MONATLICH_NACHSCHUESSIG, MONATLICH_VORSCHUESSIG -> 12;
            // TAEGLICH counts 360 payments per year and is treated as VORSCHUESSIG in
            // getZahlungsart.
            case TAEGLICH -> DEFAULT_NUMBER_OF_DAYS_PER_YEAR;
        };
    }

    private static Zahlungsart getZahlungsart(Zahlungsweise intervall) {
        return switch (intervall) {
            case JAEHRLICH_NACHSCHUESSIG, VIERTELJAEHRLICH_NACHSCHUESSIG, HALBJAEHRLICH_NACHSCHUESSIG,
                    MONATLICH_NACHSCHUESSIG -> Zahlungsart.NACHSCHUESSIG;
            case JAEHRLICH_VORSCHUESSIG, VIERTELJAEHRLICH_VORSCHUESSIG, HALBJAEHRLICH_VORSCHUESSIG,
                    MONATLICH_VORSCHUESSIG, TAEGLICH -> Zahlungsart.VORSCHUESSIG;
        };
    }
}
