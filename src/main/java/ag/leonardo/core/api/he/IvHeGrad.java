package ag.leonardo.core.api.he;

public enum IvHeGrad {

    /**
     * leichte Hilflosigkeit
     * 20%
     */
    LEICHT,

    /**
     * mittlere Hilflosigkeit
     * 50%
     */
    MITTEL,

    /**
     * schwere Hilflosigkeit
     * 80%
     */
    SCHWER,

    /**
     * KEINE has no percentage. IvHeRente gives it a part of 0, and getBetrag returns null for it.
     */
    KEINE
}
