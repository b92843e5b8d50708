/*
 * Looks up SakeOccupations labels by their key constants, including a label with an umlaut. A key
 * with no entry gives null.
 */
package ag.leonardo.core.api.sake;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import ag.leonardo.core.api.CoreConstants;

import org.junit.jupiter.api.Test;

class SakeOccupationsTest {

  @Test
  void labelOfACategoryAndNullForAnUnknownKey() {
    assertEquals("Mahlzeiten zubereiten", SakeOccupations.get(CoreConstants.SakeOccupations.OCCUPATION_1));
    // The properties file is read as ISO-8859-1, so umlauts must come through their escapes.
    assertEquals("Putzen, Aufräumen", SakeOccupations.get(CoreConstants.SakeOccupations.OCCUPATION_4));
    assertEquals("Pflege von Erwachsenen im Haushalt", SakeOccupations.get(CoreConstants.SakeOccupations.OCCUPATION_12));
    assertEquals("Haus- und Familienarbeit insgesamt",
        SakeOccupations.get(CoreConstants.SakeOccupations.OCCUPATION_TOTAL));
    // occupation13 has no entry, and the lookup returns null instead of throwing.
    assertNull(SakeOccupations.get("occupation13"));
  }
}
