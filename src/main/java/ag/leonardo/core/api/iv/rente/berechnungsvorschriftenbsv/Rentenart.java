package ag.leonardo.core.api.iv.rente.berechnungsvorschriftenbsv;

/**
 * Berechnet den Faktor der Rentenart
 */
public class Rentenart {

   private Rentenart() {
   }

   /**
    * Berechnet den von den Berechnungsvorschriften vorgegebenen, typabhängigen Faktor für eine IV Rente.
    * Entspricht den Berechnungsvorschriften BSV (Z. 5306-5310)
    * @param rentenArt eine der vordefinierten Rentenarten
    * @return den typabhängigen Faktor
    */
   public static double getFaktor(RENTEN_ART rentenArt) {
      double faktor;

      // A null argument throws NullPointerException.
      switch (rentenArt) {
         case INVALIDENRENTE:
            faktor = 1.0;
            break;
         case INVALIDENRENTE_WITWER:
         case INVALIDENRENTE_WITWE:
            // VollTeilRente compares the factor with exactly 1.2 to choose its minimal-rent
            // formula, so this literal must stay identical.
            faktor = 1.2;
            break;
         case WITWERRENTE:
         case WITWENRENTE:
            faktor = 0.8;
            break;
         case ZUSATZRENTE:
            faktor = 0.3;
            break;
         case WAISENRENTE:
         case KINDERRENTE:
            faktor = 0.4;
            break;
         case WAISENRENTE60:
            faktor = 0.6;
            break;
         // Every current constant is handled. A newly added constant would fall here silently and
         // yield a factor of 0.0.
         default:
            faktor = 0.0;
      }

      return faktor;
   }

   /**
    * RENTEN_ART
    */
   public enum RENTEN_ART {

      /**
       * Invalidenrente
       */
      INVALIDENRENTE,

      /**
       * Invalidenrente fuer invaliden Witwer, bzw. Witwenrente fuer invalide Witwe
       */
      INVALIDENRENTE_WITWER,

      /**
       * Invalidenrente fuer invalide Witwe, bzw. Witwenrente fuer invaliden Witwer
       */
      INVALIDENRENTE_WITWE,

      /**
       * Witwerente fuer nicht-invaldie Witwer
       */
      WITWERRENTE,

      /**
       * Witwenrente fuer nicht-invaldie Witwen
       */
      WITWENRENTE,

      /**
       * Zusatzrente
       */
      ZUSATZRENTE,

      /**
       * Waisenrente bei nicht-studierenden Kinder < 18
       */
      WAISENRENTE,

      /**
       * Kinderrente
       */
      KINDERRENTE,

      /**
       * Waisenrente bei nicht-studierenden Kinder &ge; 18
       */
      WAISENRENTE60
   }

}
