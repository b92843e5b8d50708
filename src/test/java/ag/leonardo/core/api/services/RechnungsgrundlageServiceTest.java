/*
 * Checks the static lookups of RechnungsgrundlageService. It covers which year groups each country
 * offers, the default group per country, and how group ids, base ids, years and types map onto
 * each other. The first test walks every group of CH, DE and AT and every RechnungsgrundlageType,
 * so a new group or type is checked without editing it. The second test pins concrete ids, the
 * search order for a bare year, and the cases that throw CorexException.
 */
package ag.leonardo.core.api.services;

import static ag.leonardo.core.rechnungsgrundlagen.RechnungsgrundlageType.AKTIVITAET_AKTIVITAET;
import static ag.leonardo.core.rechnungsgrundlagen.RechnungsgrundlageType.AKTIVITAET_MORTALITAET;
import static ag.leonardo.core.rechnungsgrundlagen.RechnungsgrundlageType.MORTALITAET_MORTALITAET;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ag.leonardo.core.api.ausscheideordnungen.jaxb.AusscheideordnungType;
import ag.leonardo.core.exceptions.CorexException;
import ag.leonardo.core.rechnungsgrundlagen.IRechnungsgrundlage;
import ag.leonardo.core.rechnungsgrundlagen.IRechnungsgrundlageGroup;
import ag.leonardo.core.rechnungsgrundlagen.RechnungsgrundlageType;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class RechnungsgrundlageServiceTest {

  /**
   * Reduces a country's groups to their years, so the assertions ignore group order and repeated
   * years.
   */
  private static Set<Integer> jahre(String country) {
    return RechnungsgrundlageService.getRechnungsgrundlageGroups(country).stream()
        .map(IRechnungsgrundlageGroup::getYear).collect(Collectors.toSet());
  }

  @Test
  void groupsAndDefaultsPerCountry() {
    assertEquals(Set.of(1998, 2010, 2015, 2020), jahre("CH"));
    assertEquals(Set.of(2018), jahre("DE"));
    assertEquals(Set.of(2018), jahre("AT"));
    // An unknown country falls back to the Swiss groups, but has no default group.
    assertEquals(jahre("CH"), jahre("FR"));
    // Default ids are the lowercase country code, an underscore and the year; for CH the test
    // expects the newest group, 2020.
    assertEquals("ch_2020", RechnungsgrundlageService.getDefaultRechnungsgrundlageGroupId("CH"));
    assertEquals("de_2018", RechnungsgrundlageService.getDefaultRechnungsgrundlageGroupId("DE"));
    assertEquals("at_2018", RechnungsgrundlageService.getDefaultRechnungsgrundlageGroupId("AT"));
    assertNull(RechnungsgrundlageService.getDefaultRechnungsgrundlageGroupId("FR"));

    // Each group names one base per type, of its own country.
    for (String country : List.of("CH", "DE", "AT")) {
      for (IRechnungsgrundlageGroup group : RechnungsgrundlageService.getRechnungsgrundlageGroups(country)) {
        assertEquals(country, group.getCountry());
        for (RechnungsgrundlageType type : RechnungsgrundlageType.values()) {
          IRechnungsgrundlage rg = RechnungsgrundlageService.getRechnungsgrundlage(group, type);
          assertEquals(country, rg.getCountry());
          // The type is read back from the base id alone and the year from the base itself, so
          // every base id must encode both and agree with the group it came from.
          assertEquals(type, RechnungsgrundlageService.getType(rg.getId()));
          assertEquals(group.getYear(), RechnungsgrundlageService.getYear(rg));
        }
      }
    }
  }

  @Test
  void lookupsByIdYearAndType() {
    IRechnungsgrundlageGroup gruppe = RechnungsgrundlageService.getRechnungsgrundlageGroup("ch_2015");
    assertEquals(2015, gruppe.getYear());
    assertEquals(2010, RechnungsgrundlageService.getYear("ch_2010"));
    assertTrue(RechnungsgrundlageService.checkValid("at_2018"));
    // A well-formed id whose year has no group gives false here, while the lookups below throw for
    // the same id.
    assertFalse(RechnungsgrundlageService.checkValid("ch_2025"));
    // 1998 exists only among the Swiss groups, so the year-only lookup finds "ch_1998".
    assertEquals("ch_1998", RechnungsgrundlageService.getRechnungsgrundlageGroupId(1998));
    // Germany is searched before Austria.
    assertEquals("de_2018", RechnungsgrundlageService.getRechnungsgrundlageGroupId(2018));
    // A year no country offers gives null, not an exception.
    assertNull(RechnungsgrundlageService.getRechnungsgrundlageGroupId(1999));

    // Base ids append a two-letter suffix to the group id; "am" pairs activity as
    // Ausscheideordnung 1 with mortality as Ausscheideordnung 2.
    IRechnungsgrundlage am = RechnungsgrundlageService.getRechnungsgrundlage("ch_2015", AKTIVITAET_MORTALITAET);
    assertEquals("ch_2015_am", am.getId());
    assertEquals(AusscheideordnungType.AKTIVITAET, am.getAusscheideordnung1().getType());
    assertEquals(AusscheideordnungType.MORTALITAET, am.getAusscheideordnung2().getType());
    assertEquals("ch_2015_mm", RechnungsgrundlageService.getRechnungsgrundlage("ch_2015", MORTALITAET_MORTALITAET).getId());
    assertEquals("de_2018_aa", RechnungsgrundlageService.getRechnungsgrundlage("de_2018", AKTIVITAET_AKTIVITAET).getId());
    assertEquals(AKTIVITAET_AKTIVITAET, RechnungsgrundlageService.getType("at_2018_aa"));

    // An unknown type suffix on a known group, and an unknown group by either lookup, both throw
    // CorexException.
    assertThrows(CorexException.class, () -> RechnungsgrundlageService.getRechnungsgrundlage("ch_2015_xx"));
    assertThrows(CorexException.class, () -> RechnungsgrundlageService.getRechnungsgrundlageGroup("ch_2025"));
    assertThrows(CorexException.class, () -> RechnungsgrundlageService.getRechnungsgrundlage("ch_2025", MORTALITAET_MORTALITAET));
  }
}
