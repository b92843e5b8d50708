package ag.leonardo.core.api.iv.rente.berechnungsvorschriftenbsv;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Berechnet den Anteil an der Gesamtrente entsprechend des IV-Grades.
 */
public class Rententeil {

   private Rententeil() {
   }

   /**
    * Berechnet den prozentualen Anteil an der Gesamtrente entsprechend des IV-Grades.<p>
    *
    * <table border="0" cellpadding="0" cellspacing="0" width="560">
    *   <tr align="left">
    *     <th>IV Grad</th>
    *     <th>Anteil an Gesamtrente in %</th>
    *   </tr>
    *   <tr align="left">
    *     <td> &le; 39%</td>
    *     <td> 0% &ndash; kein Anspruch</td>
    *   </tr>
    *   <tr align="left">
    *     <td> 40%</td>
    *     <td> 25%</td>
    *   </tr>
    *   <tr align="left">
    *     <td> 41%</td>
    *     <td> 27.5%</td>
    *   </tr>
    *   <tr align="left">
    *     <td> 42%</td>
    *     <td> 30%</td>
    *   </tr>
    *   <tr align="left">
    *     <td> 43%</td>
    *     <td> 32.5%</td>
    *   </tr>
    *   <tr align="left">
    *     <td> 44%</td>
    *     <td> 35%</td>
    *   </tr>
    *   <tr align="left">
    *     <td> 45%</td>
    *     <td> 37.5%</td>
    *   </tr>
    *   <tr align="left">
    *     <td> 46%</td>
    *     <td> 40%</td>
    *   </tr>
    *   <tr align="left">
    *     <td> 47%</td>
    *     <td> 42.5%</td>
    *   </tr>
    *   <tr align="left">
    *     <td> 48%</td>
    *     <td> 45%</td>
    *   </tr>
    *   <tr align="left">
    *     <td> 49%</td>
    *     <td> 47.5%</td>
    *   </tr>
    *   <tr align="left">
    *     <td> &ge; 50%</td>
    *     <td> jeweilige %-Wert des Invaliditätsgrades (50% entsprechen Anteil von 50%, ...)</td>
    *   </tr>
    *   <tr align="left">
    *     <td> 70%</td>
    *     <td> volle Rente</td>
    *   </tr>
    * </table>
    *
    * Entspricht den Berechnungsvorschriften BSV (Z. Z. 5324 &ndash; 5325)
    *
    * @param ivGrad IV-Grad in Prozent
    * @return den Anteil (%) an der Gesamtrente
    */
   public static double getAnteil(double ivGrad) {
      // A rounded grade below 40 leaves the share at 0.
      double rentenTeil = 0.0;

      // The grade is rounded half up only to choose the bracket: 39.5 becomes 40 and gives 25, and
      // 69.5 becomes 70 and gives 100. NaN or infinite input throws NumberFormatException.
      int grad = BigDecimal.valueOf(ivGrad).setScale(0, RoundingMode.HALF_UP).intValue();

      if (grad>=70) {
         rentenTeil = 100.0;
      } else if (grad>=50) {
         // This branch returns the unrounded grade, so 55.4 gives 55.4 and 49.5 gives 49.5.
         rentenTeil = ivGrad;
      } else if (grad>=49) {
         rentenTeil = 47.5;
      } else if (grad>=48) {
         rentenTeil = 45.0;
      } else if (grad>=47) {
         rentenTeil = 42.5;
      } else if (grad>=46) {
         rentenTeil = 40.0;
      } else if (grad>=45) {
         rentenTeil = 37.5;
      } else if (grad>=44) {
         rentenTeil = 35.0;
      } else if (grad>=43) {
         rentenTeil = 32.5;
      } else if (grad>=42) {
         rentenTeil = 30.0;
      } else if (grad>=41) {
         rentenTeil = 27.5;
      } else if (grad>=40) {
         rentenTeil = 25.0;
      }

      return rentenTeil;
   }

   /**
    * Wenn die neue Invalidität um weniger als 5% von der bisherigen Invalidität abweicht, bleibt der bisherige Invaliditätsgrad für den Rentenanspruch massgebend.<br>
    * In folgenden Fällen ist dabei die am besten honorierte Invalidität massgebend:
    * <ul>
    *     <li>wenn bei einem geringfügigen Anstieg oder Rückgang eine Änderung der Rentenstufe eintritt</li>
    *     <li>wenn bei einer höheren Invalidität ein höherer Anteil an der Gesamtrente berechnet wird</li>
    *     <li>wenn bei einem höheren IV-Grad eine Kinderrente zugunsten einer Zusatzrente entfällt</li>
    *     <li>wenn der Invaliditätsgrad auf 100% ansteigt</li>
    * </ul>
    * Entspricht den Berechnungsvorschriften BSV (Z. 5322)
    * @param bisheriger IV-Grad vor Revision
    * @param neuer IV-Grad nach Revision
    * @return den massgebenden IV-Grad
    */
   public static Integer getMassgebenderIvGrad(Integer bisheriger, Integer neuer) {
      // The null checks must come first, because neuer == 100 and the subtraction unbox and would
      // throw NullPointerException. If either value is null, neuer is returned, possibly null. A
      // change of 5 or more, or a new grade of 100, takes the new grade: 60 to 64 keeps 60, and 60
      // to 65 gives 65.
      if (bisheriger == null || neuer == null || neuer == 100 || (Math.abs(neuer - bisheriger) >= 5)) {
         return neuer;
      }

      return bisheriger;
   }

}
