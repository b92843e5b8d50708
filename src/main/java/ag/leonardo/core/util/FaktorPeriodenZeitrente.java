/*
 * Supplies time-annuity present values (BARWERT) from KapitalisierungsService that depend on no
 * person, for the window from the Aufschub over the Dauer, plus a perpetual variant without an
 * end.
 */
package ag.leonardo.core.util;

import ag.leonardo.core.api.services.KapitalisierungsService;
import ag.leonardo.core.api.type.Zahlungsweise;
import ag.leonardo.core.model.ZeitrenteFlavour;

/**
 * Liefert Faktoren fuer Zeitrentenperioden.
 *
 */
public class FaktorPeriodenZeitrente extends FaktorPerioden {
    /** Der Zinsfuss. */
    private Double zinsfuss;
    
    /** Die Zahlungsweise. */
    private Zahlungsweise zahlungsweise;
    
    /**
     * Nothing is checked here, and isValid looks only at zinsfuss and zahlungsweise, so the
     * Aufschub and Dauer have to be set by the caller before getFaktor or getNextFaktorChange
     * compare with them.
     */
    public FaktorPeriodenZeitrente(Double kapitalisierungsaufschub, Double kapitalisierungsdauer,
            Double zinsfuss, Zahlungsweise zahlungsweise) {
        this.kapitalisierungsaufschub = kapitalisierungsaufschub;
        this.kapitalisierungsdauer = kapitalisierungsdauer;
        this.zinsfuss = zinsfuss;
        this.zahlungsweise = zahlungsweise;
    }

    @Override
    public Double getFaktor(Double aufschub, Double dauer) {
        if (!isValid()) {
            return null;
        }
        if (aufschub >= kapitalisierungsaufschub + kapitalisierungsdauer || aufschub < kapitalisierungsaufschub) {
            return Double.valueOf(0);
        } else {
            double maxAufschub = Math.max(aufschub, kapitalisierungsaufschub);
            // The requested aufschub is at least kapitalisierungsaufschub here, so maxAufschub is
            // that aufschub; with a window from 0 over 10 years, aufschub 4 and dauer 15 ask for 4
            // and min(15, 6) = 6 years.
            double minKapDauer = Math.min(dauer, kapitalisierungsaufschub + kapitalisierungsdauer - maxAufschub);
            return KapitalisierungsService.getZeitrenteFaktor(zinsfuss, zahlungsweise,
                    maxAufschub, minKapDauer, ZeitrenteFlavour.BARWERT);
        }
    }
    
    @Override
    public final boolean isValid() {
        return (zinsfuss != null && zahlungsweise != null);
    }
    @Override
    public final Double getNextFaktorChange(Double scanLine) {
        // Before the Aufschub the next change is the Aufschub itself, afterwards every year.
        // For aufschub 3, scanLine 2.5 gives 3 and scanLine 4 gives 5.
        return scanLine < kapitalisierungsaufschub ? kapitalisierungsaufschub : scanLine + 1;
    }
    /**
     * Liefert den Ewigen-Zeitrenten-Faktor.
     * 
     * @param aufschub Der Aufschub in Jahren.
     * @return Der Faktor.
     */
    public final Double getFaktorEwig(Double aufschub) {
        // Neither the stored window nor isValid is consulted; the factor runs from the given
        // aufschub with an infinite Dauer.
        return KapitalisierungsService.getZeitrenteFaktor(zinsfuss, zahlungsweise, aufschub,
                Double.POSITIVE_INFINITY, ZeitrenteFlavour.BARWERT);
    }
    
    @Override
    public Double determineKapitalisierungsdauer() {
        // Unlike the one-life class, the stored Dauer is returned as it is, even when infinite.
        return kapitalisierungsdauer;
    }
}
