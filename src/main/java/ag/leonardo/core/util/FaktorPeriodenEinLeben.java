/*
 * Computes capitalisation factors for a payment tied to one person's life, over a window that
 * starts at the Aufschub and lasts the Dauer, both in years. The constructor fixes the Zinsfuss
 * and derives the Zahlungsweise from the Kapitalisierungszins. getNextFaktorChange steps a caller
 * to the Aufschub and then a year at a time. getFaktor clips a requested period to the window
 * before asking KapitalisierungsService for the factor.
 */
package ag.leonardo.core.util;

import ag.leonardo.core.api.services.KapitalisierungsService;
import ag.leonardo.core.api.type.Person;
import ag.leonardo.core.api.type.Zahlungsweise;
import ag.leonardo.core.model.Kapitalisierungszins;

import org.apache.commons.lang3.Validate;

public class FaktorPeriodenEinLeben extends FaktorPerioden {
    /** Der Zinsfuss. */
    private Double zinsfuss;
    /** Die Person.*/
    private Person person;
    /** Die Zahlungsweise.*/
    private Zahlungsweise zahlungsweise;
    
    /**
     * A null argument makes Validate.notNull throw a NullPointerException before any field is set,
     * so the person field is never null after construction.
     */
    public FaktorPeriodenEinLeben(Double kapitalisierungsaufschub, Double kapitalisierungsdauer,
            Person person, Kapitalisierungszins zins) {
        Validate.notNull(kapitalisierungsaufschub, "kapitalisierungsaufschub must not be null");
        Validate.notNull(kapitalisierungsdauer, "kapitalisierungsdauer must not be null");
        Validate.notNull(person, "person must not be null");
        Validate.notNull(zins, "zins must not be null");
        
        this.kapitalisierungsaufschub = kapitalisierungsaufschub;
        this.kapitalisierungsdauer = kapitalisierungsdauer;
        this.person = person;
        this.zinsfuss = zins.getZinsfuss();
        this.zahlungsweise = getZahlungsweise(zins);
    }
    
    @Override
    public Double getNextFaktorChange(Double scanLine) {
        Double aufschub = kapitalisierungsaufschub == null ? 0 : kapitalisierungsaufschub;
        if (scanLine < aufschub) {
            return aufschub;
        } else {
            return scanLine + 1;
        }
    }
    
    @Override
    public Double getFaktor(Double aufschub, Double dauer) {
        if (!isValid()) {
            return null;
        }
        // Outside the range from kapitalisierungsaufschub up to, but excluding,
        // kapitalisierungsaufschub + kapitalisierungsdauer the factor is 0.
        if (aufschub >= kapitalisierungsaufschub + kapitalisierungsdauer || aufschub < kapitalisierungsaufschub) {
            return Double.valueOf(0);
        } else {
            double maxAufschub = Math.max(aufschub, kapitalisierungsaufschub);
            // In this branch the requested aufschub is at least kapitalisierungsaufschub, so
            // maxAufschub equals it and only the Dauer is cut at the window end:
            // kapitalisierungsaufschub 2, kapitalisierungsdauer 10, aufschub 5 and dauer 20 give 5
            // and min(20, 12 - 5) = 7.
            double minKapDauer = Math.min(dauer, kapitalisierungsaufschub + kapitalisierungsdauer - maxAufschub);
            return KapitalisierungsService.getFaktor(person, zinsfuss, zahlungsweise,
                    maxAufschub, minKapDauer);
        }
    }
    
    @Override
    public boolean isValid() {
        return (zinsfuss != null && zahlungsweise != null && kapitalisierungsaufschub != null
                && kapitalisierungsdauer != null && person.isValid());
    }
    
    @Override
    public Double determineKapitalisierungsdauer() {
        // An infinite Dauer is replaced by the years left until the person's omega age, e.g. omega
        // 100 and age 65 give 35; getFaktor still compares against the stored infinite Dauer,
        // which leaves its window open at the end.
        return kapitalisierungsdauer != null && !kapitalisierungsdauer.isInfinite()
                ? kapitalisierungsdauer
                : person.getOmega() - person.getAgeOnRt().getDoubleValue();
    }
}
