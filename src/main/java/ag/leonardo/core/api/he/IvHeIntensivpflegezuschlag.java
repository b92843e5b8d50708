package ag.leonardo.core.api.he;

public enum IvHeIntensivpflegezuschlag {

    /**
     * KEINE_ANGABE has no case in getZuschlagPercent and falls to its default of 0. For the other
     * constants the first percentage applies before 2018 and the second from 2018 on.
     */
    KEINE_ANGABE,
    /**
     * bewiesene Notwendigkeit einer dauernden, lebensnotwendigen Überwachung von mindestens 4 Stunden täglich
     * Zuschlag 20% / 40%
     */
    MIND_4_STUNDEN,

    /**
     * Notwendigkeit einer intensiven Pflege von mindestens 6 Stunden täglich
     * Zuschlag 40% / 70%
     */
    MIN_6_STUNDEN,

    /**
     * Notwendigkeit einer besonders intensiven Pflege von mindestens 8 Stunden täglich
     * Zuschlag 60% / 100%
     */
    MIND_8_STUNDEN;
}
