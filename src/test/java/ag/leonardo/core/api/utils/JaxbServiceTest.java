/*
 * Loads the reference tables that JaxbService exposes and checks rules inside their data rather
 * than single values. These include the ratios between the BVG limits, contiguous contribution
 * bands for the self-employed, falling minimum conversion rates, and a wage index consistent with
 * its yearly changes. Inflation allowances, remarriage deductions by age and the SAKE
 * household-work tables per year, gender and household type are checked too. Most cells arrive as
 * strings and pass through d. Every row is looped over, so added years are checked without
 * changing the tests.
 */
package ag.leonardo.core.api.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ag.leonardo.core.api.CoreConstants;
import ag.leonardo.core.api.anb.AnbDataRowType;
import ag.leonardo.core.api.bfssake.SakeType;
import ag.leonardo.core.api.bfssake.SubtypeRow;
import ag.leonardo.core.api.bfssake.SubtypeTable;
import ag.leonardo.core.api.mindestumwandlungssatz.MindestumwandlungssatzDataRowType;
import ag.leonardo.core.api.nominallohn.NominallohnDataRowType;
import ag.leonardo.core.api.selbstaendig.SelbstaendigErwerbseinkommenType;
import ag.leonardo.core.api.selbstaendig.SelbstaendigRowType;
import ag.leonardo.core.api.teuerungszulagen.TeuerungRowType;
import ag.leonardo.core.api.teuerungszulagen.YearValuePairType;
import ag.leonardo.core.api.wiederverheiratungsabzug.AlterType;
import ag.leonardo.core.api.wiederverheiratungsabzug.GeschlechtType;
import ag.leonardo.core.api.wiederverheiratungsabzug.Wiederverheiratungsabzug;

import java.util.List;
import java.util.function.BiFunction;

import org.junit.jupiter.api.Test;

class JaxbServiceTest {

  /**
   * Double.parseDouble throws on null or non-numeric text, so a broken cell fails the test instead
   * of being skipped.
   */
  private static double d(String s) {
    return Double.parseDouble(s);
  }

  /** BVG limits derive from the maximal AHV-Rente R: threshold 3/4 R, deduction 7/8 R, max 17/8 R. */
  @Test
  void anbAndSelbstaendigTablesKeepTheirRules() {
    List<AnbDataRowType> anb = JaxbService.getAnbTable().getAnbdatarow();
    assertTrue(anb.size() >= 2);
    for (AnbDataRowType r : anb) {
      double min = d(r.getMinimalerKoordinierterLohn());
      // With m as the minimal coordinated wage, the threshold is 6m, the deduction 7m and the
      // maximum 17m, within 0.01; the row's year is the failure message.
      assertEquals(6 * min, d(r.getEintrittsschwelleBv()), 0.01, r.getJahr());
      assertEquals(7 * min, d(r.getKoordinationsabzug()), 0.01, r.getJahr());
      assertEquals(17 * min, d(r.getMaximalKoordinierterLohn()), 0.01, r.getJahr());
      double share = d(r.getAHV()) + d(r.getIV()) + d(r.getEO());
      // The combined AHV, IV and EO rate must lie between 5 and 5.5 percent, and ALV must be
      // positive.
      assertTrue(share > 5 && share < 5.5 && d(r.getALV()) > 0, r.getJahr());
      assertTrue(d(r.getMaximalNbuLohn()) > d(r.getMaximalKoordinierterLohn()));
    }

    List<SelbstaendigRowType> years = JaxbService.getSelbstaendigTable().getSelbstaendigRow();
    assertTrue(years.size() >= 2);
    for (SelbstaendigRowType y : years) {
      List<SelbstaendigErwerbseinkommenType> bands = y.getSelbstaendigErwerbseinkommen();
      assertTrue(bands.size() >= 2 && y.getYear() > 2000);
      double previous = 0;
      // Each band's lower bound must equal the previous upper bound as text, so the income range
      // has no gaps. The combined rate may never fall from one band to the next.
      for (int i = 0; i < bands.size(); i++) {
        SelbstaendigErwerbseinkommenType b = bands.get(i);
        assertTrue(d(b.getAtLeast()) < d(b.getLessThan()));
        if (i > 0) {
          assertEquals(bands.get(i - 1).getLessThan(), b.getAtLeast(), "bands must be contiguous");
        }
        double rate = d(b.getAHV()) + d(b.getIV()) + d(b.getEO());
        assertTrue(rate >= previous && rate <= 10.0001, "sinkende Beitragsskala");
        previous = rate;
      }
      // The last band ends at exactly 10 percent, with AHV at 8.1 of it.
      assertEquals(10.0, previous, 1e-9);
      assertEquals(8.1, d(bands.getLast().getAHV()), 1e-9);
    }
  }

  @Test
  void bvgAndWageTablesKeepTheirRules() {
    List<MindestumwandlungssatzDataRowType> mu = JaxbService.getMindestumwandlungssatzTable().getDatarow();
    assertTrue(mu.size() >= 2);
    // Years must rise strictly, and conversion rates for both sexes may never rise; the newest
    // male rate is 6.8.
    for (int i = 1; i < mu.size(); i++) {
      assertTrue(d(mu.get(i).getJahr()) > d(mu.get(i - 1).getJahr()));
      assertTrue(d(mu.get(i).getMann()) <= d(mu.get(i - 1).getMann()));
      assertTrue(d(mu.get(i).getFrau()) <= d(mu.get(i - 1).getFrau()));
    }
    assertEquals(6.8, d(mu.getLast().getMann()), 1e-9);

    // The index follows the yearly changes of the plain table.
    List<NominallohnDataRowType> change = JaxbService.getNominallohnTable().getDatarow();
    List<NominallohnDataRowType> index = JaxbService.getNominallohnIndexTable().getDatarow();
    assertTrue(change.size() >= 2 && index.size() >= 2);
    int checked = 0;
    for (NominallohnDataRowType c : change) {
      for (int i = 1; i < index.size(); i++) {
        if (index.get(i).getJahr().equals(c.getJahr())) {
          NominallohnDataRowType prev = index.get(i - 1);
          // The yearly change in percent must match the index ratio to the prior year minus one,
          // within 0.15 points; for example, 100 to 101.8 gives 1.8.
          assertEquals(d(c.getMann()), 100 * (d(index.get(i).getMann()) / d(prev.getMann()) - 1), 0.15);
          assertEquals(d(c.getFrau()), 100 * (d(index.get(i).getFrau()) / d(prev.getFrau()) - 1), 0.15);
          checked++;
        }
      }
    }
    // A change row whose year is missing from the index, or is the index's first year, leaves
    // checked short and fails here.
    assertEquals(change.size(), checked);

    // BVG Art. 36: first adjustment after three years, then never lower.
    List<TeuerungRowType> bv = JaxbService.getBvTeuerungszulagenTable().getTeuerungRow();
    assertTrue(bv.size() >= 2);
    for (TeuerungRowType row : bv) {
      List<YearValuePairType> pairs = row.getYearValuePair();
      // Every row must list as many years as the first row.
      assertEquals(bv.getFirst().getYearValuePair().size(), pairs.size());
      float previous = 0;
      for (YearValuePairType p : pairs) {
        assertTrue(p.getTeuerung() >= previous);
        // Allowances stay 0 until three years after the reference year, for example through 2012
        // for 2010, and must be positive by the last year.
        if (p.getYear() < row.getRefYear() + 3) {
          assertEquals(0f, p.getTeuerung());
        }
        previous = p.getTeuerung();
      }
      assertTrue(previous > 0);
    }
  }

  @Test
  void wiederverheiratungsabzugTablesFallWithAge() {
    Wiederverheiratungsabzug[] tables = {JaxbService.getWiederverheiratungsabzugTable1998(),
        JaxbService.getWiederverheiratungsabzugTable2010(), JaxbService.getWiederverheiratungsabzugTable2015()};
    for (Wiederverheiratungsabzug t : tables) {
      List<GeschlechtType> g = t.getGeschlecht();
      // Exactly two gender entries, FEMALE before MALE.
      assertEquals(List.of("FEMALE", "MALE"), g.stream().map(GeschlechtType::getType).toList());
      for (GeschlechtType gt : g) {
        List<AlterType> rows = gt.getAlter();
        assertTrue(rows.size() >= 2);
        for (int i = 1; i < rows.size(); i++) {
          // Ages must run in steps of one, and both deduction columns may never rise with age.
          assertEquals(rows.get(i - 1).getValue() + 1, rows.get(i).getValue());
          assertTrue(rows.get(i).getSchweizerBevoelkerung() <= rows.get(i - 1).getSchweizerBevoelkerung());
          assertTrue(rows.get(i).getSuva() <= rows.get(i - 1).getSuva());
        }
        assertTrue(rows.getFirst().getSchweizerBevoelkerung() <= 100 && rows.getLast().getSuva() >= 0);
      }
    }
    // The deduction at the youngest age of the first gender is lower in the 2015 table than in
    // 1998.
    int young1998 = tables[0].getGeschlecht().getFirst().getAlter().getFirst().getSchweizerBevoelkerung();
    int young2015 = tables[2].getGeschlecht().getFirst().getAlter().getFirst().getSchweizerBevoelkerung();
    assertTrue(young2015 < young1998);
  }

  /**
   * Each loader takes a gender and a type, so the SAKE tests run once per year.
   */
  private static final List<BiFunction<String, Integer, SakeType>> SAKE = List.of(JaxbService::getSake2013,
      JaxbService::getSake2016, JaxbService::getSake2020, JaxbService::getSake2024);

  private static SubtypeRow row(SakeType sake, String occupation) {
    // Searches only the first subtype table; orElseThrow fails the test if the occupation is
    // absent.
    return sake.getSubtype().getFirst().getRow().stream()
        .filter(r -> occupation.equals(r.getOccupation())).findFirst().orElseThrow();
  }

  /** Every file of every year: its own type and gender, and the total row sums the categories. */
  @Test
  void sakeTableIsSelectedByYearGenderAndType() {
    for (BiFunction<String, Integer, SakeType> year : SAKE) {
      for (String gender : List.of("FEMALE", "MALE")) {
        // Types 1 to 6 must exist for both genders, and each file must report the type and gender
        // it was loaded for.
        for (int type = 1; type <= 6; type++) {
          SakeType sake = year.apply(gender, type);
          assertEquals(String.valueOf(type), sake.getType());
          assertEquals(gender, sake.getGender());
          for (SubtypeTable sub : sake.getSubtype()) {
            double sum = 0;
            // The twelve occupation totals must add up to the total row within 0.05, and that
            // total must lie between 5 and 80.
            for (int i = 1; i <= 12; i++) {
              SubtypeRow r = row(sake, "occupation" + i);
              assertTrue(!r.getValue().isEmpty() && d(r.getValue().getFirst().getValue()) >= 0);
              sum += d(r.getTotal());
            }
            double total = d(row(sake, CoreConstants.SakeOccupations.OCCUPATION_TOTAL).getTotal());
            assertEquals(sum, total, 0.05, sub.getSubtypeName());
            assertTrue(total > 5 && total < 80);
          }
        }
        // Parents work more at home than people living alone.
        assertTrue(d(row(year.apply(gender, 5), "occupationTotal").getTotal())
            > d(row(year.apply(gender, 1), "occupationTotal").getTotal()));
      }
    }
  }

  @Test
  void sake2024Type35LiesBetweenOneAndThreeChildren() {
    for (String gender : List.of("FEMALE", "MALE")) {
      // Only the 2024 tables offer type 35, whose total lies strictly between those of types 3 and
      // 5.
      SakeType all = JaxbService.getSake2024(gender, 35);
      assertEquals("35", all.getType());
      assertEquals(gender, all.getGender());
      double t35 = d(row(all, "occupationTotal").getTotal());
      assertTrue(t35 > d(row(JaxbService.getSake2024(gender, 3), "occupationTotal").getTotal()));
      assertTrue(t35 < d(row(JaxbService.getSake2024(gender, 5), "occupationTotal").getTotal()));
    }
  }

  @Test
  void sakeUnknownGenderOrTypeGivesNull() {
    for (BiFunction<String, Integer, SakeType> year : SAKE) {
      // Gender matching is case-sensitive; null, lowercase, type 0 and type 7 all give null rather
      // than an exception.
      assertNull(year.apply(null, 1));
      assertNull(year.apply("female", 1));
      assertNull(year.apply("MALE", 0));
      assertNull(year.apply("FEMALE", 7));
    }
    // Type 35 gives null for the 2013 and 2020 tables.
    assertNull(JaxbService.getSake2020("FEMALE", 35));
    assertNull(JaxbService.getSake2013("MALE", 35));
  }
}
