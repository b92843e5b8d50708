/*
 * Tests ErgebnisPeriodeKapitalisieren, which pairs an AufwertungsPerioden (when the amount changes
 * under a Verlauf) with a FaktorPerioden (when the capitalisation factor changes) and splits the
 * span into sub-periods at both kinds of boundary. The tests check that the period's factor equals
 * the factor KapitalisierungsService computes directly, and equals the sum of its sub-periods'
 * factors. They cover time annuities, one life and two lives, in whole-year and day-exact timing.
 * They also check the amounts after increases, where the sub-periods start, how a deferral or an
 * end inside a year cuts the period, and the Verlauf description.
 */
package ag.leonardo.core.model;

import static ag.leonardo.core.api.type.Gender.FEMALE;
import static ag.leonardo.core.api.type.Gender.MALE;
import static ag.leonardo.core.api.type.Zahlungsweise.JAEHRLICH_VORSCHUESSIG;
import static ag.leonardo.core.api.type.Zahlungsweise.MONATLICH_VORSCHUESSIG;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ag.leonardo.core.api.ausscheideordnungen.Ausscheideordnung;
import ag.leonardo.core.api.services.KapitalisierungsService;
import ag.leonardo.core.api.services.RechnungsgrundlageService;
import ag.leonardo.core.api.type.Person;
import ag.leonardo.core.api.utils.DateUtils;
import ag.leonardo.core.util.AufwertungsPerioden;
import ag.leonardo.core.util.FaktorPerioden;
import ag.leonardo.core.util.FaktorPeriodenEinLeben;
import ag.leonardo.core.util.FaktorPeriodenEinLebenTaggenau;
import ag.leonardo.core.util.FaktorPeriodenZeitrente;
import ag.leonardo.core.util.FaktorPeriodenZweiLeben;
import ag.leonardo.core.util.FaktorPeriodenZweiLebenTaggenau;
import ag.leonardo.core.util.Formatters;

import java.time.LocalDate;
import java.util.List;
import java.util.function.DoubleUnaryOperator;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

class ErgebnisPeriodeKapitalisierenTest {

  private static final double EPS = 1e-9;
  private static final double INF = Double.POSITIVE_INFINITY;
  /**
   * The calculation day. Day-exact amount courses and persons use it as their reference date.
   */
  private static final LocalDate RT = LocalDate.of(2024, 7, 1);
  /**
   * 2 % interest, yearly in advance. It matches the JAEHRLICH_VORSCHUESSIG factors the service is
   * asked for.
   */
  private static final Kapitalisierungszins ZINS =
      new Kapitalisierungszins(2.0, Zahlungsart.VORSCHUESSIG, Zahlungsfrequenz.JAEHRLICH);
  private static final Kapitalisierungszins ZINS_MONATLICH =
      new Kapitalisierungszins(2.0, Zahlungsart.VORSCHUESSIG, Zahlungsfrequenz.MONATLICH);
  /**
   * A single mortality table from the ch_2020_mm basis, shared by every person in these tests.
   */
  private static final Ausscheideordnung CH =
      RechnungsgrundlageService.getRechnungsgrundlage("ch_2020_mm").getAusscheideordnung1();

  /**
   * The supplier gives a fresh Verlauf for each run, so the whole-year and day-exact runs never
   * share an instance. The operator maps a number of increases to the expected amount. A null
   * prozent means the description is the short name alone.
   */
  private record Fall(Supplier<Verlauf> verlauf, DoubleUnaryOperator betragNachErhoehungen, String prozent) {
  }

  @Test
  void eachVerlaufWholeYearAndDayExact() {
    // Formatted with the application's own number format, so the expected text matches its decimal
    // separator.
    String zwei = Formatters.getDecNumberFormat().format(2.0) + "%";
    List<Fall> faelle = List.of(
        new Fall(() -> new VerlaufKonstant(1000.0), n -> 1000, null),
        new Fall(() -> new VerlaufEinfacherZins(1000, 2.0), n -> 1000 * (1 + 0.02 * n), zwei),
        new Fall(() -> new VerlaufZinseszins(1000, 2.0), n -> 1000 * Math.pow(1.02, n), zwei),
        new Fall(() -> new VerlaufZinseszinsLinear(1000, 2.0, 10), n -> 1000 * Math.pow(1.02, n), zwei),
        new Fall(() -> new VerlaufZinseszinsLogarithmisch(1000, 2.0, 10), n -> 1000 * Math.pow(1.02, n), zwei),
        new Fall(() -> new VerlaufAnfangEndeLinearDurchschnittProzent(1000.0), n -> 1000,
            Formatters.getDecNumberFormat().format(0.0) + "%"));
    // The expected factor for every case: a 10-year time annuity at 2 %, not deferred. The factor
    // does not depend on the amount course.
    double zeitrente = KapitalisierungsService.getZeitrenteFaktor(2.0, JAEHRLICH_VORSCHUESSIG, 0.0, 10.0,
        ZeitrenteFlavour.BARWERT);
    // The first increase on 1 January after the calculation day.
    double neujahr = DateUtils.getYearsBetweenWithFraction(RT, LocalDate.of(2025, 1, 1));
    for (Fall fall : faelle) {
      // Whole years: increases at 1 to 9; day-exact: on each of the ten 1 Januaries.
      for (boolean taggenau : new boolean[] {false, true}) {
        Verlauf verlauf = fall.verlauf().get();
        // The span runs from 0 to 10 years in both runs. Only the timing of the increases differs.
        ErgebnisPeriodeKapitalisieren periode = new ErgebnisPeriodeKapitalisieren(
            new AufwertungsPerioden(0.0, 10.0, verlauf, taggenau, RT),
            new FaktorPeriodenZeitrente(0.0, 10.0, 2.0, JAEHRLICH_VORSCHUESSIG));
        String name = verlauf.getClass().getSimpleName() + (taggenau ? " taggenau" : "");
        List<ErgebnisSubPeriodeKapitalisieren> teile = periode.getSubPerioden();
        // The factor must equal the time-annuity factor for every course and for both timings.
        assertEquals(zeitrente, periode.getFaktor(), EPS, name);
        // Whole years give 9 increases and day-exact gives 10. For compound interest that is 1000
        // × 1.02⁹ ≈ 1195.09 against 1000 × 1.02¹⁰ ≈ 1218.99; for simple interest it is 1180
        // against 1200.
        assertEquals(fall.betragNachErhoehungen().applyAsDouble(taggenau ? 10 : 9), teile.getLast().getBetrag(), 1e-6, name);
        // The first sub-period always carries the unincreased 1000.
        assertEquals(1000.0, teile.getFirst().getBetrag(), EPS, name);
        if (taggenau) {
          // Day-exact, the second sub-period starts at the first 1 January, not one year in.
          assertEquals(neujahr, teile.get(1).getAufschub(), EPS, name);
        } else {
          // Whole years give exactly one sub-period per year.
          assertEquals(10, teile.size(), name);
        }
        // The expected description is the short name, followed by ", " and the formatted
        // percentage when the case has one.
        assertEquals(fall.prozent() == null ? verlauf.getShortname() : verlauf.getShortname() + ", " + fall.prozent(),
            periode.getVerlaufDescription(), name);
      }
    }
    // Day-exact without a stichtag the course is invalid, so there is no factor.
    Verlauf ohneStichtag = new VerlaufKonstant(1000.0);
    ohneStichtag.setStichtag(null);
    assertNull(new ErgebnisPeriodeKapitalisieren(new AufwertungsPerioden(0.0, 10.0, ohneStichtag, true, RT),
        new FaktorPeriodenZeitrente(0.0, 10.0, 2.0, JAEHRLICH_VORSCHUESSIG)).getFaktor());
  }

  /** The period's factor, checked to be the sum of its sub-periods' factors. */
  private static double summe(Verlauf verlauf, double dauer, boolean taggenau, FaktorPerioden faktorPerioden) {
    // The period runs from 0 to the given dauer, so the same value serves as the capitalisation's
    // dauer in every caller.
    ErgebnisPeriodeKapitalisieren periode = new ErgebnisPeriodeKapitalisieren(
        new AufwertungsPerioden(0.0, dauer, verlauf, taggenau, RT), faktorPerioden);
    // The sub-periods' factors must add up to the period's factor, which also checks that none is
    // lost or counted twice.
    assertEquals(periode.getFaktor(),
        periode.getSubPerioden().stream().mapToDouble(ErgebnisSubPeriodeKapitalisieren::getFaktor).sum(), EPS);
    return periode.getFaktor();
  }

  @Test
  void eachFaktorPeriodenKindAddsUpToTheServiceFactor() {
    // Age 40 and age 62, both on the shared CH table.
    Person mann = new Person(40.0, MALE, CH);
    Person frau = new Person(62.0, FEMALE, CH);
    // One life over 10 years, with a compounding amount that must not affect the factor.
    assertEquals(KapitalisierungsService.getFaktor(mann, 2.0, JAEHRLICH_VORSCHUESSIG, 0.0, 10.0),
        summe(new VerlaufZinseszins(1000, 2.0), 10.0, false, new FaktorPeriodenEinLeben(0.0, 10.0, mann, ZINS)), EPS);
    // One lifelong life: an infinite dauer must still sum to the service's factor.
    assertEquals(KapitalisierungsService.getFaktor(mann, 2.0, JAEHRLICH_VORSCHUESSIG, 0.0, INF),
        summe(new VerlaufKonstant(1000.0), INF, false, new FaktorPeriodenEinLeben(0.0, INF, mann, ZINS)), EPS);
    // Two lives, payable until the first death, each over 10 years.
    assertEquals(KapitalisierungsService.getFaktor(mann, frau, 2.0, JAEHRLICH_VORSCHUESSIG, 0.0, 10.0, 10.0, false),
        summe(new VerlaufKonstant(1000.0), 10.0, false,
            new FaktorPeriodenZweiLeben(0.0, 10.0, 10.0, mann, frau, ZINS, FaktorPeriodenZweiLeben.TYPE.AUF_KUERZERES_LEBEN)), EPS);

    // Day-exact: born 15 March, so the factor changes on each birthday and the amount on each 1 January.
    Person mannTg = new Person(LocalDate.of(1984, 3, 15), RT, MALE, CH, true);
    Person frauTg = new Person(LocalDate.of(1962, 9, 20), RT, FEMALE, CH, true);
    ErgebnisPeriodeKapitalisieren periode = new ErgebnisPeriodeKapitalisieren(
        new AufwertungsPerioden(0.0, 10.0, new VerlaufZinseszins(1000, 2.0), true, RT),
        new FaktorPeriodenEinLebenTaggenau(0.0, 10.0, mannTg, ZINS, RT));
    // The start of every sub-period in years after RT.
    List<Double> grenzen = periode.getSubPerioden().stream().map(ErgebnisSubPeriodeKapitalisieren::getAufschub).toList();
    // The boundary at 1 January 2025 comes from the amount course.
    assertTrue(grenzen.contains(DateUtils.getYearsBetweenWithFraction(RT, LocalDate.of(2025, 1, 1))), grenzen.toString());
    // The boundary at 15 March 2025, the birthday, comes from the day-exact factor.
    assertTrue(grenzen.contains(DateUtils.getYearsBetweenWithFraction(RT, LocalDate.of(2025, 3, 15))), grenzen.toString());
    assertEquals(KapitalisierungsService.getFaktor(mannTg, 2.0, JAEHRLICH_VORSCHUESSIG, 0.0, 10.0), periode.getFaktor(), EPS);
    // The day-exact two-life case with simple-interest increases must also match the service and
    // add up.
    assertEquals(KapitalisierungsService.getFaktor(mannTg, frauTg, 2.0, JAEHRLICH_VORSCHUESSIG, 0.0, 10.0, 10.0, false),
        summe(new VerlaufEinfacherZins(1000, 2.0), 10.0, true, new FaktorPeriodenZweiLebenTaggenau(0.0, 10.0, 10.0,
            mannTg, frauTg, ZINS, FaktorPeriodenZweiLeben.TYPE.AUF_KUERZERES_LEBEN, RT)), EPS);

    // An unlimited time annuity takes the perpetuity due, 1.02 / 0.02, without sub-periods.
    ErgebnisPeriodeKapitalisieren ewig = new ErgebnisPeriodeKapitalisieren(
        new AufwertungsPerioden(0.0, INF, new VerlaufKonstant(1000.0), false, RT),
        new FaktorPeriodenZeitrente(0.0, INF, 2.0, JAEHRLICH_VORSCHUESSIG));
    // 1.02 / 0.02 = 51.
    assertEquals(51.0, ewig.getFaktor(), EPS);
    // The factor comes straight from the formula, so no sub-periods are built.
    assertTrue(ewig.getSubPerioden().isEmpty());
  }

  @Test
  void capitalisationEndingInsideAYearCutsItsLastYear() {
    // payments from 2 to 7, capitalised up to 4.5
    Person mann = new Person(40.0, MALE, CH);
    // Payments run from 2 to 7. Monthly capitalisation runs from 0 to 4.5, so only 2 to 4.5
    // overlaps.
    ErgebnisPeriodeKapitalisieren zeitrente = new ErgebnisPeriodeKapitalisieren(
        new AufwertungsPerioden(2.0, 5.0, new VerlaufKonstant(1000.0), false, null),
        new FaktorPeriodenZeitrente(0.0, 4.5, 2.0, MONATLICH_VORSCHUESSIG));
    ErgebnisPeriodeKapitalisieren leben = new ErgebnisPeriodeKapitalisieren(
        new AufwertungsPerioden(2.0, 5.0, new VerlaufKonstant(1000.0), false, null),
        new FaktorPeriodenEinLeben(0.0, 4.5, mann, ZINS_MONATLICH));
    // The time annuity over the overlap gives about 2.3463.
    assertEquals(2.3463, zeitrente.getFaktor(), 5e-5);
    // The same value results from a time annuity deferred by 2 for 2.5 years, so the cut keeps
    // half of the last year.
    assertEquals(KapitalisierungsService.getZeitrenteFaktor(2.0, MONATLICH_VORSCHUESSIG, 2.0, 2.5,
        ZeitrenteFlavour.BARWERT), zeitrente.getFaktor(), EPS);
    // The life factor is cut the same way: deferred by 2 for 2.5 years.
    assertEquals(KapitalisierungsService.getFaktor(mann, 2.0, MONATLICH_VORSCHUESSIG, 2.0, 2.5), leben.getFaktor(), EPS);
  }

  @Test
  void wholeYearIncreasesKeepTheirStepsAfterTheDeferral() {
    // 1000 from 2.5 rising 10 % a year, a time annuity deferred to 3: increases at 3.5, 4.5 and 5.5
    ErgebnisPeriodeKapitalisieren periode = new ErgebnisPeriodeKapitalisieren(
        new AufwertungsPerioden(2.5, 4.0, new VerlaufZinseszins(1000, 10.0), false, null),
        new FaktorPeriodenZeitrente(3.0, INF, 2.0, JAEHRLICH_VORSCHUESSIG));
    // The payments span 2.5 to 6.5.
    List<ErgebnisSubPeriodeKapitalisieren> teile = periode.getSubPerioden();
    // Boundaries come from the payment start at 2.5 and the deferral at 3.0. The yearly increases
    // stay counted from 2.5, at 3.5, 4.5 and 5.5, rather than moving to whole years after 3.
    assertEquals(List.of(2.5, 3.0, 3.5, 4.5, 5.5), teile.stream().map(ErgebnisSubPeriodeKapitalisieren::getAufschub).toList());
    // The present value, summed as amount times factor over the sub-periods, comes to 3800.33 with
    // amounts of 1000, 1100, 1210 and 1331.
    assertEquals(3800.33, teile.stream().mapToDouble(t -> t.getBetrag() * t.getFaktor()).sum(), 0.005);
  }

  @Test
  void deferredCapitalisationRunsForItsWholeDauer() {
    // a time annuity deferred by 3 for 10 years runs from 3 to 13
    ErgebnisPeriodeKapitalisieren zeitrente = new ErgebnisPeriodeKapitalisieren(
        new AufwertungsPerioden(0.0, 20.0, new VerlaufKonstant(1000.0), false, null),
        new FaktorPeriodenZeitrente(3.0, 10.0, 2.0, JAEHRLICH_VORSCHUESSIG));
    // A deferral of 3 with dauer 10 means the factor runs from 3 to 13, even though payments run
    // to 20.
    assertEquals(KapitalisierungsService.getZeitrenteFaktor(2.0, JAEHRLICH_VORSCHUESSIG, 3.0, 10.0, ZeitrenteFlavour.BARWERT),
        zeitrente.getFaktor(), EPS);
    // getDauer reports the capitalisation's 10. It is neither the 20 of the payments nor shortened
    // by the deferral.
    assertEquals(10.0, zeitrente.getDauer(), EPS);
    // deferred by 2 with Dauern 10 and 15: the shorter life is capitalised from 2 to 12
    Person mann = new Person(40.0, MALE, CH);
    Person frau = new Person(62.0, FEMALE, CH);
    ErgebnisPeriodeKapitalisieren periode = new ErgebnisPeriodeKapitalisieren(
        new AufwertungsPerioden(0.0, 20.0, new VerlaufKonstant(1000.0), false, null),
        new FaktorPeriodenZweiLeben(2.0, 10.0, 15.0, mann, frau, ZINS, FaktorPeriodenZweiLeben.TYPE.AUF_KUERZERES_LEBEN));
    // The two-life dauern 10 and 15, payable on the shorter life, give a span of 2 to 12.
    assertEquals(KapitalisierungsService.getFaktor(mann, frau, 2.0, JAEHRLICH_VORSCHUESSIG, 2.0, 10.0, 15.0, false),
        periode.getFaktor(), EPS);
    // The result is one capitalised sub-period per year of that span.
    assertEquals(10, periode.getKapitalisierteSubPerioden().size());
  }
}
