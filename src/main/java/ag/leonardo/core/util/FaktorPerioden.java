package ag.leonardo.core.util;

import ag.leonardo.core.api.type.Zahlungsweise;
import ag.leonardo.core.model.Kapitalisierungszins;
import ag.leonardo.core.model.Zahlungsart;
import ag.leonardo.core.model.Zahlungsfrequenz;

/**
 * Liefert Faktoren fuer Perioden an denen eine Aenderung stattfindet.
 *
 */
public abstract class FaktorPerioden {
    /** Der Aufschub. */
    protected Double kapitalisierungsaufschub;
    /** Die Dauer ohne den Aufschub.*/
    protected Double kapitalisierungsdauer;
    

    /**
     * Liefert den Leistungsaufschub.
     * @return Der Aufschub 
     */
    public final Double getKapitalisierungsaufschub() {
        // A missing Aufschub is treated as 0, so callers always get a number.
        return kapitalisierungsaufschub == null ? 0 : kapitalisierungsaufschub;
    }
    
    /**
     * Liefert die effektive Kapitalisierungsdauer.
     * @return Die Dauer.
     */
    public abstract Double determineKapitalisierungsdauer();
    
    /**
     * Liefert den naechsten Zeitpunkt, an dem sich der Faktor aendert.
     * @param scanLine Der aktuelle Zeitpunkt in Jahren.
     * @return Der naechste Zeitpunkt.
     */
    public abstract Double getNextFaktorChange(Double scanLine);
    
    /**
     * Der Kapitalisierungsfaktor.
     * @param aufschub Der Aufschub ab der Periode.
     * @param dauer Die Dauer ohne den Aufschub.
     * @return Der Faktor.
     */
    public abstract Double getFaktor(Double aufschub, Double dauer);
    
    /**
     * Ob alle Daten vorhanden sind.
     * @return Ob die Daten vorhanden sind.
     */
    public abstract boolean isValid();
    
    /**
     * Ob der Zeitpunkt innerhalb des Kapitalisierungszeitraum liegt.
     * @param scanLine der Zeitpunkt in Jahren.
     * @return True, wenn Kapitalisierungsaufschub &le; scanLine &le; Kapitalisierungsaufschub + Kapitalisierungsdauer.
     */
    public Boolean isKapitalisiert(Double scanLine) {
        // Both bounds are inclusive. The Dauer comes from determineKapitalisierungsdauer,
        // which subclasses may derive instead of returning the stored Dauer.
        return (scanLine >= getKapitalisierungsaufschub())
                && (scanLine <= getKapitalisierungsaufschub() + determineKapitalisierungsdauer());
    }
    
    /**
     * Liefert die benötigte Zahlungsweise.
     * @param zins der Zins.
     * @return Die Zahlungsweise.
     */
    protected Zahlungsweise getZahlungsweise(Kapitalisierungszins zins) {
        // A null zins, Zahlungsart or frequency throws NullPointerException here.
        Zahlungsfrequenz frequenz = zins.getFrequenz();
        Zahlungsart zahlungsart = zins.getZahlungsart();
        // Any Zahlungsart other than VORSCHUESSIG maps to the nachschuessig variant, and TAEGLICH
        // yields the same Zahlungsweise in both. Both switches list every Zahlungsfrequenz without
        // a default, so a new frequency fails compilation until it is mapped here.
        return zahlungsart.equals(Zahlungsart.VORSCHUESSIG)
                        ? switch (frequenz) {
                            case TAEGLICH -> Zahlungsweise.TAEGLICH;
                            case MONATLICH -> Zahlungsweise.MONATLICH_VORSCHUESSIG;
                            case VIERTELJAEHRLICH -> Zahlungsweise.VIERTELJAEHRLICH_VORSCHUESSIG;
                            case HALBJAEHRLICH -> Zahlungsweise.HALBJAEHRLICH_VORSCHUESSIG;
                            case JAEHRLICH -> Zahlungsweise.JAEHRLICH_VORSCHUESSIG;
                            }
                        : switch (frequenz) {
                            case TAEGLICH -> Zahlungsweise.TAEGLICH;
                            case MONATLICH -> Zahlungsweise.MONATLICH_NACHSCHUESSIG;
                            case VIERTELJAEHRLICH -> Zahlungsweise.VIERTELJAEHRLICH_NACHSCHUESSIG;
                            case HALBJAEHRLICH -> Zahlungsweise.HALBJAEHRLICH_NACHSCHUESSIG;
                            case JAEHRLICH -> Zahlungsweise.JAEHRLICH_NACHSCHUESSIG;
                            };
    }
}
