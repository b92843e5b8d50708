/*
 * Checks that every VERLAUF key resolves to a text in the resource bundle, and how other locales
 * and unknown keys are handled. It also checks how DateUtils formats an age in years and days.
 */
package ag.leonardo.core.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import ag.leonardo.core.api.utils.DateUtils;

import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class CustomStringTest {

  @Test
  void bundleHoldsEveryKeyTheCodeAsksFor() {
    for (String key : List.of(CustomString.VERLAUF_KONSTANT, CustomString.VERLAUF_KONSTANT_SHORT,
        CustomString.VERLAUF_EINFACHERZINS, CustomString.VERLAUF_EINFACHERZINS_SHORT, CustomString.VERLAUF_ZINSESZINS,
        CustomString.VERLAUF_ZINSESZINS_SHORT, CustomString.VERLAUF_ZINSESZINS_LINEAR,
        CustomString.VERLAUF_ZINSESZINS_LINEAR_SHORT, CustomString.VERLAUF_ZINSESZINS_LOGARITHMISCH,
        CustomString.VERLAUF_ZINSESZINS_LOGARITHMISCH_SHORT, CustomString.VERLAUF_ENDWERT_LOGARITHMISCH)) {
      // A text starting with "!" is how getString reports a missing key, as the unknown-key
      // assertion below shows.
      assertFalse(CustomString.getString(key).startsWith("!"), key);
    }
    // Any locale falls back to the German texts; an unknown key comes back marked.
    assertEquals("Zinseszins", CustomString.getString(CustomString.VERLAUF_ZINSESZINS, Locale.FRENCH));
    assertEquals("!verlauf.unbekannt!", CustomString.getString("verlauf.unbekannt"));

    // GregorianCalendar months count from 0, so 6 is July: one full year to the day gives 0 days
    // and the singular Jahr.
    assertEquals("1 Jahr 0 Tage", DateUtils.getAlterAmRtAsString(
        new GregorianCalendar(2023, 6, 1), new GregorianCalendar(2024, 6, 1)));
    // 1 July 1984 to 2 July 2024 is 40 years and one day, so the plural Jahre and the singular Tag
    // both appear.
    assertEquals("40 Jahre 1 Tag", DateUtils.getAlterAmRtAsString(
        new GregorianCalendar(1984, 6, 1), new GregorianCalendar(2024, 6, 2)));
  }
}
