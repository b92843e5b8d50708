package ag.leonardo.core.api.he;

public enum UvgHeGrad {

    /**
     * leichte Hilflosigkeit
     */
    LEICHT,

    /**
     * mittlere Hilflosigkeit
     */
    MITTEL,

    /**
     * schwere Hilflosigkeit
     */
    SCHWER,

    /**
     * KEINE gives a factor of 0 in UvgHeRente.
     */
    KEINE
}
