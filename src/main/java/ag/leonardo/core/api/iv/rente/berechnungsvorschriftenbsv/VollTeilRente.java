package ag.leonardo.core.api.iv.rente.berechnungsvorschriftenbsv;

import ag.leonardo.core.api.iv.rente.MinimalrenteTableUtility;
import ag.leonardo.core.api.iv.rente.RentenUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;

/**
 * Berechnet die Höhe der Volltente und Teilrente
 */
public class VollTeilRente {

   private VollTeilRente() {
   }

   /**
    * Berechnet die Höhe der Volltente und Teilrente aus Tabelle 25
    * Entspricht den Berechnungsvorschriften BSV (Z. 5310-5317, 5602-5618)
    * @param datumAb Beginn Monat
    * @param massgebendesEinkommen
    * @param rentenSkala
    * @param rententeil
    * @param rentenTypFaktor Faktor
    * @param isFruehinvalid FruehinvIVRente
    * @return Höhe der Volltente und Teilrente
    */
   public static int calculate(Calendar datumAb, int massgebendesEinkommen, int massgebendesEinkommenJahr, int rentenSkala, double rententeil, double rentenTypFaktor,
                               boolean isFruehinvalid) {
      // Only the year of datumAb is used. Month and day are ignored.
      return calculate(datumAb.get(Calendar.YEAR), massgebendesEinkommen, massgebendesEinkommenJahr, rentenSkala, rententeil, rentenTypFaktor, isFruehinvalid);
   }

   /**
    * Berechnet die Höhe der Volltente und Teilrente aus Tabelle 25
    * Entspricht den Berechnungsvorschriften BSV (Z. 5310-5317, 5602-5618)
    * @param vonJahr das Jahr in dem die Berechnung ausgeführt werden soll
    * @param massgebendesEinkommen
    * @param rentenSkala
    * @param rententeil
    * @param rentenTypFaktor Faktor
    * @param isFruehinvalid FruehinvIVRente
    * @return Höhe der Volltente und Teilrente
    */
   public static int calculate(int vonJahr, int massgebendesEinkommen, int massgebendesEinkommenJahr, int rentenSkala, double rententeil, double rentenTypFaktor, boolean isFruehinvalid) {
      int r0 = MinimalrenteTableUtility.getMinimalRenteOnYear(vonJahr);
      int r0T = MinimalrenteTableUtility.getMinimalRenteOnYear(massgebendesEinkommenJahr);

      // Re-indexes the income from the minimal rent of its own year to that of vonJahr, truncated.
      // Example: 60000 with r0T = 1000 and r0 = 1200 gives 72000. r0T must be non-zero.
      int e = (int)Nachkommastellen.get(((double)massgebendesEinkommen/r0T)*r0, 0); // 5602
      // The scale is divided by 44 and rounded to four decimals: scale 33 gives 0.75 and scale 44
      // gives exactly 1.0.
      double si = new BigDecimal(rentenSkala).divide(new BigDecimal(RentenUtils.MAX_SKALA), 4, RoundingMode.HALF_UP).doubleValue();

      return calculate(r0, rentenTypFaktor, rententeil, e, si, isFruehinvalid);
   }

   /**
    * Berechnet die Höhe der Volltente und Teilrente aus Tabelle 25
    * Entspricht den Berechnungsvorschriften BSV (Z. 5310-5317, 5602-5618).
    * @param r0 Minimale jaehrliche Vollrente eines Jahres
    * @param rentenTypFaktor Faktor
    * @param rententeil
    * @param e
    * @param si
    * @param isFruehinvalid FruehinvIVRente
    * @return Höhe der Volltente und Teilrente
    */
   public static int calculate(int r0, double rentenTypFaktor, double rententeil, int e, double si, boolean isFruehinvalid) {
      double r_E = getR_E(r0, e);
      double r = Nachkommastellen.get(si * rentenTypFaktor * r_E, 1); // 5604
      // Caps the amount at twice the minimal rent, scaled by si.
      if (r > (si * 2 * r0)) {
         r = Nachkommastellen.get(si * 2 * r0, 1); //5605
      }

      double rente = Nachkommastellen.get(r + 0.5, 0); // 5614 Rentenbetrag_R

      // Adding 0.99 rounds up unless the fraction is at most 0.01: 0.5 * 1501 = 750.5 becomes 751.
      rente = Nachkommastellen.get((rententeil * rente) + 0.99, 0); // 5617

      // This is an exact comparison. Only a scale of 44 yields si == 1, so the minimum applies
      // only to full-scale early-invalid pensions.
      if (isFruehinvalid && si == 1) {
         double mg; // Zahlbare Minimalrente R0
         // Matches the 1.2 that Rentenart returns for invalid widows and widowers. For them the
         // factor is not applied to r0.
         if (rentenTypFaktor == 1.2) {
            mg = Nachkommastellen.get(r0 * 1.3333 + 0.5, 0); // 5610
         } else {
            mg = Nachkommastellen.get((rentenTypFaktor * r0) * 1.3333 + 0.5, 0); // 5610
         }

         mg = Nachkommastellen.get((mg * rententeil) + 0.99, 0); // 5617 Rentenbetrag_R

         if (rente < mg) {
            rente = mg; // 5618 2. Abzug nicht abziehen
         }
      }

      return (int)rente;
   }

   private static double getR_E(int r0, int e) {
      double r_E;

      // The bands join without a jump: at e = 12 * r0 both formulas give r0, at 36 * r0 both give
      // 1.52 * r0, and at 72 * r0 both give 2 * r0. Each formula result is truncated to one
      // decimal.
      if (e > 36*r0) {
         if (e < (72 * r0)) {
            r_E = Nachkommastellen.get(1.04 * r0 + 8.0 * e/600.0, 1);
         } else {
            r_E = 2.0 * r0;
         }
      } else if (e > (12*r0)) {
         r_E = Nachkommastellen.get(0.74 * r0 + 13.0 * e/600.0, 1);
      } else {
         r_E = r0;
      }

      return r_E;
   }

}
