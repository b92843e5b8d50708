package ag.leonardo.core.api.iv.rente.berechnungsvorschriftenbsv;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rundet Zahlen gemaess den Berechnungsvorschriften BSV (Z. 5902)
 *
 */
public class Nachkommastellen {

   private Nachkommastellen() {
   }

   /**
    * Schneidet die Zahl nach der angegebenen Anzahl Nachkommastellen ab (Rundung gegen Null).
    */
   public static double get(double number, int nachkommastellen) {
      // String.valueOf gives the shortest decimal form, so 2.3 is truncated as 2.3 and not as
      // 2.2999…. NaN or Infinity throw NumberFormatException, and negative values truncate toward
      // zero.
      BigDecimal bd = new BigDecimal(String.valueOf(number));
      BigDecimal rounded = bd.setScale(nachkommastellen, RoundingMode.DOWN);
      return rounded.doubleValue();
   }

}
