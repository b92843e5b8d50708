package ag.leonardo.core.api.iv.rente.berechnungsvorschriftenbsv;

/**
 * Berechnet das massgebende Jahreseinkommen
 */
public class MassgebendesJahreseinkommen {

   private MassgebendesJahreseinkommen() {
   }

   /**
    * Berechnet das massgebende Jahreseinkommen. Entspricht den Berechnungsvorschriften BSV Rz. 5069.6
    *
    * @param es          Durchschnittlicher Erwerbseinkommen
    * @param z           Zuschlag
    * @param af          Ausbaufaktor
    * @param bd          Beitragsdauer [Anzahl der (vollen) Beitragsjahren]*12
    * @param egs         Einkommensanteil des geschiedenen Ehegatten
    * @param bgs         Beitragsdauer des geschiedenen Ehegatten
    * @param r0 Minimale jaehrliche Vollrente eines Jahres
    * @return das massgebende Jahreseinkommen (mE)
    */
   public static int calculate(int es, int z, double af, int bd, int egs, int bgs, int r0) {
      // bd must be non-zero: a zero divisor gives Infinity or NaN, and Nachkommastellen rejects
      // those with NumberFormatException. z is a percentage, so z = 20 scales by 1.2. Adding 0.5
      // before truncating rounds half up for non-negative values.
      double mes = Nachkommastellen.get(es * (1 + z / 100.0) * af * 12 / bd + 0.5, 0);   // E.1.1 & E.1.2
      double megs = Nachkommastellen.get(egs * 12.0 / bd + 0.5, 0);                    // E.2
      double mbgs = Nachkommastellen.get(bgs * 12.0 / bd + 0.5, 0);                    // E.3
      // Adding 0.9999 before truncating rounds the quotient up, so step E.5 yields the next
      // multiple of 1.2 * r0. Example: r0 = 1000 and a sum of 5000 give 4.1667, then 5, then 6000.
      double e = Nachkommastellen.get((mes + megs + mbgs) / (1.2 * r0) + 0.9999, 0); // E.4
      e = Nachkommastellen.get(e * 1.2 * r0, 0);                        // E.5
      return (int) e;
   }

   /**
    * Wenn eine Person Anspruch auf eine Hinterlassenenrenten hat, diese aber nie Anspruch auf eine IV-Invalidenrente hatte (weil der gesundheitliche Schaden nicht zu einer Invalidität geführt hat),
    * wird das massgebende Einkommen (me) durch einen Karrierezuschlag berechnet, der nur auf die minimale Rente angewendet wird. Dabei wird angenommen, dass sich die Person in einer Weiterbildung
    * befunden hat. Der Zuschlag dauert bis zum Beginn des Anspruchs auf eine Hinterlassenenrente. Der Zuschlag ist abhängig von der Anspruchsberechtigung welche erreicht wird, nachdem die betroffene
    * Person angefangen hat, Anspruch auf Hinterlassenenrente zu haben.
    * Entspricht den Berechnungsvorschriften BSV (Z. 5070.1)
    *
    * @param alter                Lebensalter bei Beginn des Anspruchs auf eine Hinterlassenenrenten
    * @param isHinterlassenenrente Flag, ob es sich um eine Hinterlassenenrente handelt.
    * @return den Prozentsatz, um welchen das Einkommen wegen einer Anspruchsvoraussetzung erhöht wird
    */
   public static int getKarriereZuschlag(double alter, boolean isHinterlassenenrente) {
      if (!isHinterlassenenrente) {
         return 0;
      }

      int z;
      // Each bound is exclusive, so a fractional age stays in the younger bracket: 22.99 gives
      // 100, 23.0 gives 90 and 29.5 gives 40. Ages of 45 and over give 0.
      if (alter < 23) {
         z = 100;
      } else if (alter < 24) {
         z = 90;
      } else if (alter < 25) {
         z = 80;
      } else if (alter < 26) {
         z = 70;
      } else if (alter < 27) {
         z = 60;
      } else if (alter < 28) {
         z = 50;
      } else if (alter < 30) {
         z = 40;
      } else if (alter < 32) {
         z = 30;
      } else if (alter < 35) {
         z = 20;
      } else if (alter < 39) {
         z = 10;
      } else if (alter < 45) {
         z = 5;
      } else {
         z = 0;
      }

      return z;
   }

}
