/*
 * Loads decrement tables by id and checks their metadata, description fallback and age bounds. It
 * then walks every shipped table pair of the CH, DE and AT calculation bases, and the remarriage
 * tables, for shape rules. assertDecreasing is the shared check. Pairs are fetched with the
 * AKTIVITAET_MORTALITAET kind, so the first table is the activity table and the second the
 * mortality table.
 */
package ag.leonardo.core.api.ausscheideordnungen;

import static ag.leonardo.core.api.type.Gender.FEMALE;
import static ag.leonardo.core.api.type.Gender.MALE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ag.leonardo.core.api.ausscheideordnungen.jaxb.AusscheideordnungType;
import ag.leonardo.core.api.services.RechnungsgrundlageService;
import ag.leonardo.core.api.type.Gender;
import ag.leonardo.core.rechnungsgrundlagen.IRechnungsgrundlage;
import ag.leonardo.core.rechnungsgrundlagen.IRechnungsgrundlageGroup;
import ag.leonardo.core.rechnungsgrundlagen.RechnungsgrundlageType;

import java.util.List;

import org.junit.jupiter.api.Test;

class AusscheideordnungTest {

  @Test
  void readById() {
    // The id alone is enough to construct the table; ch_2020_m is asserted to be a mortality table
    // and ch_2020_a an activity table.
    Ausscheideordnung tafel = new Ausscheideordnung("ch_2020_m");
    assertEquals("ch_2020_m", tafel.getId());
    assertTrue(tafel.getName().contains("2020"));
    assertEquals(AusscheideordnungType.MORTALITAET, tafel.getType());
    String deutsch = tafel.getDescription("de");
    assertTrue(deutsch.startsWith("Schweizer Sterbetafel"), deutsch);
    assertNotEquals(deutsch, tafel.getDescription("fr"));
    // A language the file lacks falls back to German.
    assertEquals(deutsch, tafel.getDescription("it"));
    assertEquals(110, tafel.getOmega(MALE));
    assertEquals(0, tafel.getMinAge(FEMALE));

    Ausscheideordnung aktiv = new Ausscheideordnung("ch_2020_a");
    assertEquals(AusscheideordnungType.AKTIVITAET, aktiv.getType());
    assertEquals(65, aktiv.getOmega(MALE));
    assertEquals(64, aktiv.getOmega(FEMALE));
    // This widows' table starts at 18 for both genders, unlike the tables above, which start at 0.
    Ausscheideordnung witwen = new Ausscheideordnung("ch_2008_2013_lw_raw");
    assertEquals(18, witwen.getMinAge(MALE));
    assertEquals(18, witwen.getMinAge(FEMALE));
  }

  /** Survivors fall strictly from the minimum age to omega and are positive in between. */
  private static void assertDecreasing(Ausscheideordnung a, Gender g) {
    // The loop stops at omega - 1 and compares x + 1 with x, so every value from minAge + 1
    // through omega must be positive and below its predecessor.
    for (int x = a.getMinAge(g); x < a.getOmega(g); x++) {
      assertTrue(a.getValue(x + 1, g) > 0 && a.getValue(x + 1, g) < a.getValue(x, g), a.getId() + " " + g + " " + x);
    }
  }

  @Test
  void shippedTablesKeepTheirRules() {
    for (String country : List.of("CH", "DE", "AT")) {
      for (IRechnungsgrundlageGroup group : RechnungsgrundlageService.getRechnungsgrundlageGroups(country)) {
        IRechnungsgrundlage am = RechnungsgrundlageService.getRechnungsgrundlage(group, RechnungsgrundlageType.AKTIVITAET_MORTALITAET);
        Ausscheideordnung aktiv = am.getAusscheideordnung1();
        // The first two characters of the mortality table's id must equal the lower-case country
        // code.
        Ausscheideordnung tod = am.getAusscheideordnung2();
        // The day-exact calculators read the country from the id.
        assertEquals(country.toLowerCase(), tod.getId().substring(0, 2));
        for (Gender g : Gender.values()) {
          assertDecreasing(aktiv, g);
          assertDecreasing(tod, g);
          assertEquals(0, tod.getMinAge(g));
          assertEquals(0, aktiv.getMinAge(g));
          // Mortality tables end between 100 and 110 and activity tables between 64 and 70, which
          // keeps the comparison below inside both tables.
          assertTrue(tod.getOmega(g) >= 100 && tod.getOmega(g) <= 110, tod.getId());
          assertTrue(aktiv.getOmega(g) >= 64 && aktiv.getOmega(g) <= 70, aktiv.getId());
          // Starting at 1 leaves out age 0, so the two tables may hold equal values there; from
          // age 1 to the activity omega, the activity value must be strictly lower.
          for (int x = 1; x <= aktiv.getOmega(g); x++) {
            assertTrue(aktiv.getValue(x, g) < tod.getValue(x, g), aktiv.getId() + " " + x);
          }
        }
      }
    }
    // Remarriage: those not remarried stay below all widowed (or divorced), over the same ages.
    for (String[] beobachtung : new String[][] {{"ch_1988_1993", "lw"}, {"ch_1998_2003", "lw", "ls"}, {"ch_2008_2013", "lw", "ls"}}) {
      // Each row names an observation period followed by the suffixes of its derived tables; the
      // _raw table is the base that each derived table is compared with.
      Ausscheideordnung raw = new Ausscheideordnung(beobachtung[0] + "_raw");
      for (int i = 1; i < beobachtung.length; i++) {
        Ausscheideordnung ohne = new Ausscheideordnung(beobachtung[0] + "_" + beobachtung[i] + "_raw");
        for (Gender g : Gender.values()) {
          assertDecreasing(raw, g);
          assertDecreasing(ohne, g);
          assertEquals(raw.getOmega(g), ohne.getOmega(g));
          assertEquals(raw.getMinAge(g), ohne.getMinAge(g));
          // The comparison starts at minAge + 1, so both tables may agree at the minimum age;
          // above it, the derived table must be strictly lower.
          for (int x = ohne.getMinAge(g) + 1; x <= ohne.getOmega(g); x++) {
            assertTrue(ohne.getValue(x, g) < raw.getValue(x, g), ohne.getId() + " " + x);
          }
        }
      }
    }
  }
}
