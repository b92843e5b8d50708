/*
 * Computes capitalisation factors for a pair of persons, each with their own Dauer counted from a
 * shared Aufschub. The TYPE given to the constructor decides the overall Dauer, which is the
 * shorter or the longer of the two. It also decides which KapitalisierungsService call getFaktor
 * makes. getFaktor clips the requested period to the overall window and then cuts each person's
 * part at that person's own end. Factor changes come at the Aufschub and then a year at a time.
 */
package ag.leonardo.core.util;

import ag.leonardo.core.api.services.KapitalisierungsService;
import ag.leonardo.core.api.type.Person;
import ag.leonardo.core.api.type.Zahlungsweise;
import ag.leonardo.core.model.Kapitalisierungszins;

import org.apache.commons.lang3.Validate;

/**
 * Liefert Faktoren bei 2 beteiligten Personen.
 *
 */

public class FaktorPeriodenZweiLeben extends FaktorPerioden {
    /** Der Zinsfuss. */
    protected Double zinsfuss;
    /** Die erste Person.*/
    protected Person person1;
    /** Die zweite Person.*/
    protected Person person2;
    /** Die Zahlungsweise.*/
    protected Zahlungsweise zahlungsweise;
    /** Der Berechnungstyp.*/
    protected TYPE type;
    /** Die Kapitalisierungsdauer ohne den Aufschub fuer die erste Person.*/
    private Double kapitalisierungsdauer1;
    /** Die Kapitalisierungsdauer ohne den Aufschub fuer die zweite Person.*/
    private Double kapitalisierungsdauer2;
    
    /**
     * A null argument makes Validate.notNull throw a NullPointerException before any field is set.
     */
    public FaktorPeriodenZweiLeben(Double kapitalisierungsaufschub, Double kapitalisierungsdauer1, Double kapitalisierungsdauer2,
            Person person1, Person person2, Kapitalisierungszins zins, TYPE type) {
        Validate.notNull(kapitalisierungsaufschub, "kapitalisierungsaufschub must not be null");
        Validate.notNull(kapitalisierungsdauer1, "kapitalisierungsdauer1 must not be null");
        Validate.notNull(kapitalisierungsdauer2, "kapitalisierungsdauer2 must not be null");
        Validate.notNull(person1, "person1 must not be null");
        Validate.notNull(person2, "person2 must not be null");
        Validate.notNull(zins, "zins must not be null");
        Validate.notNull(type, "type must not be null");
        
        this.kapitalisierungsaufschub = kapitalisierungsaufschub;
        this.kapitalisierungsdauer1 = kapitalisierungsdauer1;
        this.kapitalisierungsdauer2 = kapitalisierungsdauer2;
        this.person1 = person1;
        this.person2 = person2;
        this.zinsfuss = zins.getZinsfuss();
        this.zahlungsweise = getZahlungsweise(zins);
        this.type = type;
        // This call has to come after type and both Dauern are set, because
        // determineKapitalisierungsdauer switches on type and compares the two Dauern.
        this.kapitalisierungsdauer = determineKapitalisierungsdauer();
    }
    
    @Override
    public Double getNextFaktorChange(Double scanLine) {
        Double kapAufschub = kapitalisierungsaufschub == null ? 0 : kapitalisierungsaufschub;
        if (scanLine < kapAufschub) {
            return kapAufschub;
        } else {
            return scanLine + 1;
        }
    }
    
    @Override
    public Double getFaktor(Double aufschub, Double dauer) {
        if (!isValid()) {
            return null;
        }
        // The Dauern count from the Aufschub, so the capitalisation ends at their sum.
        if (aufschub >= kapitalisierungsaufschub + kapitalisierungsdauer || aufschub < kapitalisierungsaufschub) {
            return Double.valueOf(0);
        } else {
            double maxAufschub = Math.max(aufschub, kapitalisierungsaufschub);
            double minKapEnde1 = Math.min(dauer + aufschub, kapitalisierungsdauer1 + kapitalisierungsaufschub);
            // Each end is the earlier of the requested end and that person's own end:
            // kapitalisierungsaufschub 0, Dauern 10 and 20, aufschub 5 and dauer 8 give ends 10
            // and 13, so the service receives Dauern 5 and 8 from aufschub 5.
            double minKapEnde2 = Math.min(dauer + aufschub, kapitalisierungsdauer2 + kapitalisierungsaufschub);
            return switch (type) {
                // AUF_KUERZERES_LEBEN and AUF_LAENGERES_LEBEN make the same service call and
                // differ only in the last boolean argument, false here and true for the longer
                // life.
                case AUF_KUERZERES_LEBEN ->
                    /*
                     * Der Ueberlebensfaktor eines Paares auf das kuerzere Leben.
                     */
                KapitalisierungsService.getFaktor(person1, person2, zinsfuss, zahlungsweise,
                        maxAufschub, minKapEnde1 - maxAufschub, minKapEnde2 - maxAufschub,
                        false);
                case AUF_LAENGERES_LEBEN -> 
                    /*
                     * Der Ueberlebensfaktor eines Paares auf das laengere Leben.
                     */
                KapitalisierungsService.getFaktor(person1, person2, zinsfuss, zahlungsweise,
                        maxAufschub, minKapEnde1 - maxAufschub, minKapEnde2 - maxAufschub,
                        true);
                case UEBERGANGSFAKTOR ->
                    /*
                     * Der Uebergangsfaktor fuer ein Paar.
                     */
                KapitalisierungsService.getFaktorUebergangsrente(person1, person2,
                        zinsfuss, zahlungsweise, maxAufschub, minKapEnde1 - maxAufschub,
                        minKapEnde2 - maxAufschub);
                // This is the same call as AUF_KUERZERES_LEBEN, but the window uses the longer
                // Dauer: with Dauern 10 and 20 and aufschub 12 the window check lets it through,
                // and the first person's Dauer reaches the service as 10 - 12 = -2.
                case AUF_KUERZERES_LEBEN_FOR_UEBERGANG ->
                KapitalisierungsService.getFaktor(person1, person2, zinsfuss, zahlungsweise,
                        maxAufschub, minKapEnde1 - maxAufschub, minKapEnde2 - maxAufschub,
                        false);
                // None of the four current constants reaches this default, which would yield 0.0.
                default -> 0.0;
            };
        }
    }
    
    @Override
    public boolean isValid() {
        // Aufschub and Dauern are not checked here because the constructor already rejects null
        // for them.
        return (zinsfuss != null && zahlungsweise != null && person1.isValid() && person2.isValid());
    }
    
    @Override
    public Double determineKapitalisierungsdauer() {
        return switch (type) {
            case AUF_KUERZERES_LEBEN -> Math.min(kapitalisierungsdauer1, kapitalisierungsdauer2);
            case AUF_KUERZERES_LEBEN_FOR_UEBERGANG, AUF_LAENGERES_LEBEN, UEBERGANGSFAKTOR ->
                Math.max(kapitalisierungsdauer1, kapitalisierungsdauer2);
            // No current constant reaches this either; a new constant would get an overall Dauer
            // of 120 years.
            default -> 120.0;
        };
    }
    /**
     * TYPE gibt den Berechnungstyp bei zwei beteiligten Personen an.
     *
     */
    public enum TYPE {
        /**
         * Der Ueberlebensfaktor eines Paares auf das kuerzere Leben.
         */
        AUF_KUERZERES_LEBEN,
        
        /**
         * Die selbe Rechnung wie AUF_KUERZERES_LEBEN, aber mit der Kapitalisierungsdauer des laengeren Lebens.
         */
        AUF_KUERZERES_LEBEN_FOR_UEBERGANG,
        /**
         * Gives the same pair factor as AUF_KUERZERES_LEBEN, but with the boolean argument true,
         * over the longer of the two Dauern.
         */
        AUF_LAENGERES_LEBEN,
        /**
         * Uses getFaktorUebergangsrente instead of getFaktor, over the longer of the two Dauern.
         */
        UEBERGANGSFAKTOR;
    }
}
