package ag.leonardo.core.util;

import ag.leonardo.core.api.utils.DateUtils;
import ag.leonardo.core.model.UnterjaehrigeVerzinsung;
import ag.leonardo.core.model.Verlauf;
import ag.leonardo.core.model.VerlaufAnfangEnde;
import ag.leonardo.core.model.VerlaufKonstant;
import ag.leonardo.core.zinsrechnung.LineareZinsen;
import ag.leonardo.core.zinsrechnung.ZinsesZinsen;

import java.time.LocalDate;
import java.time.MonthDay;

/**
 * Bestimmt wann reelle Aufwertungen stattfinden.
 */

public class AufwertungsPerioden {
    /** Der Verlauf. */
    private final Verlauf verlauf;
    
    /** Die Leistungsdauer in Jahren ohne den Aufschub. */
    private final Double dauer;
    
    /** Der Leistungsaufschub in Jahren. */
    private final Double aufschub;
    
    /** Taggenau oder nicht. */
    private final boolean isTaggenau;
    
    /** Der Rechnungstag wenn tagegenau ist. */
    private final LocalDate rechnungstag;
    
    /** Der Aufschub mit einem Kalenderdatum statt einem Leistungsjahr.*/
    private final LocalDate aufschubCal;
    
    /** Der reelle Stichtag ohne Jahr als Monat und Tag. */
    private MonthDay stichtag;

    /**
     * Standard-Konstruktor.
     * @param aufschub Der Leistungsaufschub in Jahren.
     * @param dauer Die Leistungsdauer in Jahren ohne den Aufschub.
     * @param verlauf Der Verlauf.
     * @param isTaggenau Ob tagegenau gerechnet werden soll.
     * @param rechnungstag Der Rechntungstag bei taggenauer Rechnung.
     * */
    public AufwertungsPerioden(Double aufschub, Double dauer, Verlauf verlauf, boolean isTaggenau, LocalDate rechnungstag) {
        this.aufschub = aufschub;
        this.aufschubCal = DateUtils.getLocalDateForAufschub(rechnungstag, aufschub);
        this.dauer = dauer;
        this.verlauf = verlauf;
        this.isTaggenau = isTaggenau;
        this.rechnungstag = rechnungstag;
        if (verlauf != null) {
            // stichtag must be set before the count below, because getNextAufwertung reads it in
            // taggenau mode. The count is written into the passed Verlauf, so constructing this
            // object changes that Verlauf.
            stichtag = verlauf.getStichtag();
            this.verlauf.setAnzahlErhoehungen(calculateAnzahlErhoehungen());
        }
    }
    
    /**
     *  Bestimmt ob alle nötigen Daten vorhanden sind.
     * @return Ob alle Daten vorhanden sind.
     */
    public final boolean isValid() {
        boolean isRtValid = true;
        if (isTaggenau) {
            // A rechnungstag is only required for taggenau calculation.
            isRtValid = (rechnungstag != null);
        }
        return (aufschub != null && dauer != null && verlauf != null && stichtag != null && isRtValid);
    }
    
    /**
     *  Bestimmt den Verlaufsbetrag im Aufschub.
     * @param scanLine die Zeile im Zinsfuss-Arbeitsfeld.
     * @return Der Verlaufsbetrag.
     */
    public final Double getBetrag(Double scanLine) {
        return verlauf.getBetrag(calculateIndex(scanLine));
    }
    
    /**
     * Der Endbetrag des Verlaufs.
     * @return Der Endbetrag.
     */
    public final Double getEndBetrag() {
        // A VerlaufAnfangEnde supplies its end amount directly. Any other Verlauf is read at the
        // index reached after all increases, at aufschub plus anzahlErhoehungen years.
        return verlauf instanceof VerlaufAnfangEnde vae ? vae.getEndbetrag() : verlauf.getBetrag(calculateIndex(
                aufschub + verlauf.getAnzahlErhoehungen()));
    }
    /**
     * Liefert den Verlauf.
     * @return der Verlauf.
     */
    public final Verlauf getVerlauf() {
        return verlauf;
    }
    
    
    /**
     * Liefert den Anfangsbetrag des Verlaufs.
     * @return Der Anfangsbetrag.
     */
    public final Double getAnfangsBetrag() {
        return verlauf.getAnfangsbetrag();
    }

    /**
     *  Die Dauer in Jahren ohne den Aufschub.
     * @return Die Dauer.
     */
    public final Double getDauer() {
        return dauer;
    }

    /**
     *  Der Aufschub in Jahren.
     * @return Der Aufschub.
     */
    public final Double getAufschub() {
        return aufschub;
    }
    

    /**
     * Bestimmt den Aufwertungszeitpunkt in Jahren in der Kapitalisierungstabelle.
     * @param scanLine Die aktuelle Zeile in der Kapitalisierungstabelle.
     * @return der Zeitpunkt.
     */
    public final Double getNextAufwertung(Double scanLine) {
        // Without day-exact calculation the next Aufwertung is the next whole year after the
        // Aufschub, e.g. aufschub 2.5 and scanLine 3 give 3.5. A taggenau instance without
        // rechnungstag also takes this path.
        if (!isTaggenau || rechnungstag == null) {
            return aufschub + Math.floor(scanLine - aufschub) + 1;
        }
        LocalDate scanLineDate = DateUtils.getLocalDateForAufschub(rechnungstag, scanLine);
        LocalDate stichdate = LocalDate.of(scanLineDate.getYear(), stichtag.getMonth() , stichtag.getDayOfMonth());
        // Only a stichtag strictly after the scanLine date counts, so a scanLine that falls on the
        // stichtag moves on to the following year's.
        while (stichdate.isAfter(scanLineDate) == false) {
            stichdate = stichdate.plusYears(1);
        }
        // The result is in fractional years from rechnungstag, the same scale as scanLine.
        return DateUtils.getYearsBetweenWithFraction(rechnungstag, stichdate);
    }
    
    /**
     * Bestimme den durchschnittlichen linearen Zins.
     * 
     * @return Der Zins.
     */
    public final Double getZins() {
        Double anfBetrag = verlauf.getAnfangsbetrag(); 
        Double eBetrag = getEndBetrag();
        if (anfBetrag != null && eBetrag != null) {
            return LineareZinsen.berechneZinsfuss(anfBetrag, eBetrag,
                 (double) verlauf.getAnzahlErhoehungen(), UnterjaehrigeVerzinsung.LINEAR);
        } else {
            return null;
        }
    }
    
    /**
     * Bestimme den durchschnittlichen Zinseszins.
     * 
     * @return Der Zins.
     */
    public final Double getDurchschnittProzent() {
        Double anfBetrag = verlauf.getAnfangsbetrag(); 
        Double eBetrag = getEndBetrag();
        if (anfBetrag != null && eBetrag != null) {
            return ZinsesZinsen.berechneZinsfuss(anfBetrag, eBetrag,
                 (double) verlauf.getAnzahlErhoehungen(), UnterjaehrigeVerzinsung.EXPONENTIELL);
        } else {
            return null;
        }
    }
    
    /**
     * Bestimme den Aufschlagsfaktor.
     * 
     * @return Der Faktor oder null.
     */
    public final Double getAufschlagFaktor() {
        Double anfangsbetr = verlauf.getAnfangsbetrag(); 
        Double endBetrag = getEndBetrag();
        // A zero start amount would divide by zero, so null is returned instead. Example: 100
        // rising to 110 gives 1.1.
        if (anfangsbetr != null && endBetrag != null && anfangsbetr != 0) {
            return endBetrag / anfangsbetr;
        } else {
            return null;
        }
    }
    
    /**
     * Bestimmt den Index fur einen Verlauf.
     * @param scanLine Die Zeile im Zinsfuss-Arbeitsfeld.
     * @return Der Index im Aufschub.
     */
    final int calculateIndex(Double scanLine) {
        // An exact match with the start of the Aufschub is index 0 in both modes.
        if (scanLine.equals(aufschub)) {
            return 0;
        }
        if (!isTaggenau) {
            // Whole years since the Aufschub, truncated and never negative. For aufschub 2,
            // scanLine 4.7 gives 2 and scanLine 1.5 gives 0.
            return (int) Math.max(0, scanLine - aufschub);
        } else {
            LocalDate scanLineCal = DateUtils.getLocalDateForAufschub(rechnungstag, scanLine);
            /* -1 da die erste Erhoehung auf das Startdatum fallen kann.*/
            int index = -1;
            LocalDate stichdate = LocalDate.of(aufschubCal.getYear(), stichtag.getMonth() , stichtag.getDayOfMonth());
            // Together with the loop, the index counts stichtage strictly after aufschubCal up to
            // and including scanLineCal. Example: aufschubCal 2025-03-01 and scanLineCal
            // 2026-08-01 give 2 for stichtag 1 July and 1 for stichtag 1 January.
            if (stichdate.isAfter(aufschubCal)) {
                index = 0;
            }
            while (stichdate.isAfter(scanLineCal) == false) {
                stichdate = stichdate.plusYears(1);
                ++index;
            }
            return index;
        }
    }
    
    private int calculateAnzahlErhoehungen() {
        if (dauer == null || aufschub == null) {
            return 0;
        }
      // An infinite duration would keep the loop below from ending. It is only expected for a
      // constant Verlauf, which needs no increases.
      if (Double.isInfinite(dauer)) {
          assert verlauf instanceof VerlaufKonstant;
          return 0;
      }
      // A taggenau instance without rechnungstag gets no increases here, although
      // getNextAufwertung would step yearly for it. Without stichtag it is invalid.
      if (isTaggenau && (rechnungstag == null || stichtag == null)) {
          return 0;
      }
      double scanLine = getNextAufwertung(aufschub);
      int anzahlErhoehungen = 0;
      // Counts Aufwertungen strictly after aufschub and strictly before its end. Example, not
      // taggenau: aufschub 2 and dauer 5 visit 3, 4, 5 and 6, giving 4; the point 7 is not
      // counted.
      for (;scanLine < aufschub + dauer; scanLine = getNextAufwertung(scanLine)) {
          ++anzahlErhoehungen;
      }
      return anzahlErhoehungen;
    }
}
