package ag.leonardo.core.api.iv.rente;

import java.util.List;

/**
 * Each constant carries its own numeric value, which is independent of its ordinal, plus a
 * constant name and a display literal. toString returns the literal.
 */
public enum Rententyp {

   INVALIDENRENTE(0, "INVALIDENRENTE", "Invalidenrente"),
   FRUEHINVALIDENRENTE(1, "FRUEHINVALIDENRENTE", "Frühinvalidenrente"),
   ZUSATZRENTE(2, "ZUSATZRENTE", "Zusatzrente"),
   KINDERRENTE(3, "KINDERRENTE", "Kinderrente"),
   WAISENRENTE(4, "WAISENRENTE", "Waisenrente"),
   WITWENRENTE(5, "WITWENRENTE", "Witwenrente"),
   WITWERRENTE(6, "WITWERRENTE", "Witwerrente"),
   GESCHIEDENEREHEGATTERENTE(7, "GESCHIEDENEREHEGATTERENTE", "GeschiedenerEhegatterente");

   /**
    * An array of all enum literals.
    */
   private static final Rententyp[] VALUES_ARRAY = new Rententyp[]{INVALIDENRENTE, FRUEHINVALIDENRENTE, ZUSATZRENTE, KINDERRENTE, WAISENRENTE, WITWENRENTE, WITWERRENTE, GESCHIEDENEREHEGATTERENTE};

   /**
    * A public constant list of all enum literals.
    */
   public static final List<Rententyp> VALUES_LIST = List.of(VALUES_ARRAY);

   /**
    * Enum literal value.
    */
   private int value;

   /**
    * Enum literal name (Java name).
    */
   private String name;

   /**
    * Enum literal (default).
    */
   private String literal;

   /**
    * Private constructor.
    *
    * @param value   enum value.
    * @param name    enum name.
    * @param literal enum literal.
    */
   Rententyp(int value, String name, String literal) {
      this.value = value;
      this.name = name;
      this.literal = literal;
   }

   /**
    * Returns the corresponding enum literal for the given literal.
    *
    * @param literal literal.
    * @return enum literal, or null if none matches.
    */
   public static Rententyp get(String literal) {
      for (Rententyp result : VALUES_ARRAY) {
         // Matching goes through toString, so get expects the display literal, such as
         // "Frühinvalidenrente", not the constant name. The comparison is case-sensitive, and a
         // null literal never matches.
         if (result.toString().equals(literal)) {
            return result;
         }
      }
      // Unlike valueOf, an unknown literal yields null instead of an exception, so callers must
      // check the result.
      return null;
   }

   /**
    * Gets the enum value.
    *
    * @return value.
    */
   public int getValue() {
      return value;
   }

   /**
    * Gets the enum name (Java name).
    *
    * @return name.
    */
   public String getName() {
      return name;
   }

   /**
    * Gets the enum literal.
    *
    * @return literal.
    */
   public String getLiteral() {
      return literal;
   }

   /**
    * Return the value literal.
    *
    * @return value literal.
    */
   @Override
   public String toString() {
      // get relies on this returning the literal. Changing it changes which strings get accepts.
      return literal;
   }

}
