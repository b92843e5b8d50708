package ag.leonardo.core.api.iv.rente.berechnungsvorschriftenbsv;

/**
 * Berechnet den Teilrentenfaktor
 */
public class Teilrentenfaktor {

   private Teilrentenfaktor() {
   }

   /**
    * Berechnet den Teilrentenfaktor<p>
    * 0 Frühinvalidenrente; 1 Invalidenrente.
    *
    * @param j1        die berücksichtigten Beitragsdauer in Jahren vor beruflicher Vorsorge
    * @param v1        die berücksichtigten Dienstjahre [Anzahl der (vollen) Beitragsjahren] * 12 vor beruflicher Vorsorge
    * @param rentenArt <ul><li>0: Frühinvalidenrente</li><li>1: Invalidenrente</li></ul>
    * @return den Teilrentenfaktor
    */
   public static double calculate(int j1, int v1, int rentenArt) {
      double i = 0;

      // j1 must be non-zero. Type 0 rounds 44 * v1 / j1 up and type 1 rounds it half up. Any other
      // type leaves i at 0, and the result is 0.0.
      if (rentenArt==0) {
         i = Nachkommastellen.get((44.0 * v1/ j1) + 0.9999, 0);
      } else if (rentenArt == 1) {
         i = Nachkommastellen.get(v1, 0);
         i = Nachkommastellen.get((44.0 * i/ j1)+ 0.5, 0);
      }

      // Rounds i / 44 half up to four decimals. Example: v1 = 30 and j1 = 40 give i = 33 and a
      // factor of 0.75.
      return Nachkommastellen.get((i/44.0) + 0.00005, 4);
   }

}
