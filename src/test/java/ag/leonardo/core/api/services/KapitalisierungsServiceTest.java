/*
 * Checks the capitalisation factors of KapitalisierungsService against sums built straight from
 * the decrement table rows at 2 %. barwert recomputes a whole-life annuity due for one or two
 * lives. The one-life, two-life, time-annuity, life-expectancy, death-probability,
 * remarriage-deduction and correction-factor results are compared with it or with identities
 * between them. Tables are loaded by id through RechnungsgrundlageService. The small Capitalizable
 * classes at the end each give the dispatching getFaktor one fixed case.
 */
package ag.leonardo.core.api.services;

import static ag.leonardo.core.api.services.KapitalisierungsService.KORREKTURFAKTOR_TYPE.FAKTOREN_AKTIVITAET;
import static ag.leonardo.core.api.services.KapitalisierungsService.KORREKTURFAKTOR_TYPE.FAKTOREN_MORTALITAET;
import static ag.leonardo.core.api.services.KapitalisierungsService.KORREKTURFAKTOR_TYPE.INVALDISIERUNGSFAKTOREN;
import static ag.leonardo.core.api.type.Gender.FEMALE;
import static ag.leonardo.core.api.type.Gender.MALE;
import static ag.leonardo.core.api.type.Zahlungsweise.JAEHRLICH_VORSCHUESSIG;
import static ag.leonardo.core.api.type.Zahlungsweise.MONATLICH_VORSCHUESSIG;
import static ag.leonardo.core.model.Wiederverheiratungsabzug.GESCHIEDENE;
import static ag.leonardo.core.model.Wiederverheiratungsabzug.VERWITWET;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ag.leonardo.core.api.ausscheideordnungen.Ausscheideordnung;
import ag.leonardo.core.api.type.Gender;
import ag.leonardo.core.api.type.Person;
import ag.leonardo.core.api.type.RechnungsgrundlagenType;
import ag.leonardo.core.api.type.Zahlungsweise;
import ag.leonardo.core.model.Capitalizable;
import ag.leonardo.core.model.CapitalizableEinLeben;
import ag.leonardo.core.model.CapitalizableZeitrente;
import ag.leonardo.core.model.CapitalizableZweiLeben;
import ag.leonardo.core.model.Dauer;
import ag.leonardo.core.model.Wiederverheiratungsabzug;
import ag.leonardo.core.model.ZeitrenteFlavour;
import ag.leonardo.core.rechnungsgrundlagen.IRechnungsgrundlage;

import java.security.InvalidParameterException;

import org.junit.jupiter.api.Test;

class KapitalisierungsServiceTest {

  /**
   * The tolerance is tight because the service and barwert should agree up to floating-point
   * error.
   */
  private static final double EPS = 1e-9;
  /**
   * An infinite duration means payment for life with no end date.
   */
  private static final double INF = Double.POSITIVE_INFINITY;
  /**
   * Yearly discount factor at 2 %.
   */
  private static final double V = 1 / 1.02;

  private static final Ausscheideordnung CH = tafel("ch_2020_mm");
  private static final Ausscheideordnung DE = tafel("de_2018_mm");

  private static Ausscheideordnung tafel(String rechnungsgrundlageId) {
    return RechnungsgrundlageService.getRechnungsgrundlage(rechnungsgrundlageId).getAusscheideordnung1();
  }

  /** Whole-life annuity due at 2 % from the table rows, for one or (with b) two lives. */
  private static double barwert(Ausscheideordnung a, Gender ga, int x, Ausscheideordnung b, Gender gb, int y) {
    double sum = 0;
    // p is the chance of surviving k years, l(x+k) / l(x). With b it is multiplied by the second
    // life's own ratio, so the joint annuity pays only while both live. The loop ends at the first
    // table's omega, and k = 0 weighs 1, so payments fall at the start of each year.
    for (int k = 0; x + k <= a.getOmega(ga); k++) {
      double p = a.getValue(x + k, ga) / a.getValue(x, ga);
      if (b != null) {
        p *= b.getValue(y + k, gb) / b.getValue(y, gb);
      }
      sum += Math.pow(V, k) * p;
    }
    return sum;
  }

  @Test
  void oneLifeFactorDayExactForSwissAndGermanTable() {
    Person mann = new Person(40.0, MALE, CH);
    // Argument order is: person, interest in percent, payment mode, deferral in years, duration in
    // years.
    double leibrente = KapitalisierungsService.getFaktor(mann, 2.0, JAEHRLICH_VORSCHUESSIG, 0.0, INF);
    assertTrue(leibrente > 20 && leibrente < 35, "whole-life factor " + leibrente);
    assertEquals(barwert(CH, MALE, 40, null, null, 0), leibrente, EPS);

    double temporaer = KapitalisierungsService.getFaktor(mann, 2.0, JAEHRLICH_VORSCHUESSIG, 0.0, 10.0);
    double aufgeschoben = KapitalisierungsService.getFaktor(mann, 2.0, JAEHRLICH_VORSCHUESSIG, 10.0, INF);
    // Survival below 1 keeps the 10-year temporary annuity below the annuity-certain (1 - V^10) /
    // (1 - V). Temporary plus 10-year deferred annuity must give the whole-life factor.
    assertTrue(temporaer > 8 && temporaer < (1 - Math.pow(V, 10)) / (1 - V));
    assertEquals(leibrente, temporaer + aufgeschoben, EPS);

    // A fractional age lies between its whole neighbours.
    double halb = KapitalisierungsService.getFaktor(new Person(40.5, MALE, CH), 2.0, JAEHRLICH_VORSCHUESSIG, 0.0, INF);
    double naechstes = KapitalisierungsService.getFaktor(new Person(41.0, MALE, CH), 2.0, JAEHRLICH_VORSCHUESSIG, 0.0, INF);
    assertTrue(naechstes < halb && halb < leibrente);

    // Monthly payment: the Swiss table takes the plain 11/24, the German one adds the interest term.
    assertEquals(leibrente - 11 / 24.0,
        KapitalisierungsService.getFaktor(mann, 2.0, MONATLICH_VORSCHUESSIG, 0.0, INF), EPS);
    Person deutscher = new Person(40.0, MALE, DE);
    double deJaehrlich = KapitalisierungsService.getFaktor(deutscher, 2.0, JAEHRLICH_VORSCHUESSIG, 0.0, INF);
    assertEquals(barwert(DE, MALE, 40, null, null, 0), deJaehrlich, EPS);
    // In the German monthly case the gap is 11/24 plus an interest term at 0.02.
    assertEquals(11 / 24.0 + 143 / 864.0 * 0.02 * 0.99,
        deJaehrlich - KapitalisierungsService.getFaktor(deutscher, 2.0, MONATLICH_VORSCHUESSIG, 0.0, INF), EPS);

    // Single payments at 0, 5, 10, 15 and 20 years, each weighted with survival and discount.
    double einzel = 0;
    // Five payments, at 0, 5, 10, 15 and 20 years, matching duration 20 and interval 5 in the call
    // below.
    for (int t = 0; t <= 20; t += 5) {
      einzel += Math.pow(V, t) * CH.getMaleValue(40 + t) / CH.getMaleValue(40);
    }
    assertEquals(einzel, KapitalisierungsService.calculateFaktorFuerPeriodischeLeistungen(mann, 2.0, 0.0, 20.0, 0.0, 5), EPS);
  }

  @Test
  void twoLivesJointLastSurvivorZinsterminAndTransition() {
    Person mann = new Person(65.0, MALE, CH);
    Person frau = new Person(62.0, FEMALE, CH);
    double am = KapitalisierungsService.getFaktor(mann, 2.0, JAEHRLICH_VORSCHUESSIG, 0.0, INF);
    double af = KapitalisierungsService.getFaktor(frau, 2.0, JAEHRLICH_VORSCHUESSIG, 0.0, INF);

    // The last flag chooses between joint life (false) and last survivor (true). Last survivor
    // must equal am + af - joint.
    double verbunden = KapitalisierungsService.getFaktor(mann, frau, 2.0, JAEHRLICH_VORSCHUESSIG, 0.0, INF, INF, false);
    assertEquals(barwert(CH, MALE, 65, CH, FEMALE, 62), verbunden, EPS);
    assertTrue(verbunden < Math.min(am, af));

    double laenger = KapitalisierungsService.getFaktor(mann, frau, 2.0, JAEHRLICH_VORSCHUESSIG, 0.0, INF, INF, true);
    assertEquals(am + af - verbunden, laenger, EPS);
    assertTrue(laenger > Math.max(am, af));
    // The transition annuity is the part of the last-survivor factor not covered by the joint one.
    assertEquals(laenger - verbunden,
        KapitalisierungsService.getFaktorUebergangsrente(mann, frau, 2.0, JAEHRLICH_VORSCHUESSIG, 0.0, INF, INF), EPS);

    // Without zinstermin the plain joint factor; with zinstermin 3 the woman counts as surviving
    // to age 65, which raises the factor.
    assertEquals(verbunden,
        KapitalisierungsService.getFaktor(mann, frau, 2.0, JAEHRLICH_VORSCHUESSIG, 0.0, INF, INF, false, 0.0), EPS);
    double mitZinstermin = KapitalisierungsService.getFaktor(mann, frau, 2.0, JAEHRLICH_VORSCHUESSIG, 0.0, INF, INF, false, 3.0);
    assertTrue(mitZinstermin > verbunden && mitZinstermin < am, "zinstermin factor " + mitZinstermin);
  }

  @Test
  void dispatcherForOneLifeTwoLivesAndTimeAnnuity() {
    Person mann = new Person(40.0, MALE, CH);
    Person frau = new Person(38.0, FEMALE, CH);
    double am = KapitalisierungsService.getFaktor(mann, 2.0, JAEHRLICH_VORSCHUESSIG, 0.0, INF);
    double af = KapitalisierungsService.getFaktor(frau, 2.0, JAEHRLICH_VORSCHUESSIG, 0.0, INF);
    double verbunden = KapitalisierungsService.getFaktor(mann, frau, 2.0, JAEHRLICH_VORSCHUESSIG, 0.0, INF, INF, false);

    // EinLeben and ZweiLeben describe the same man of 40 and woman of 38 as above, so the
    // dispatcher must give the direct results.
    assertEquals(am, KapitalisierungsService.getFaktor(new EinLeben()), EPS);
    assertEquals(verbunden, KapitalisierungsService.getFaktor(new ZweiLeben(false)), EPS);
    assertEquals(am + af - verbunden, KapitalisierungsService.getFaktor(new ZweiLeben(true)), EPS);
    // Ten years with no mortality give the annuity-certain due.
    assertEquals((1 - Math.pow(V, 10)) / (1 - V), KapitalisierungsService.getFaktor(new Zeitrente(10.0)), EPS);
    // The last table row (101) stands for an unlimited term: the perpetuity due 1.02 / 0.02.
    assertEquals(51.0, KapitalisierungsService.getFaktor(new Zeitrente(101.0)), EPS);
    // A case with no one-life, two-life or time interface gives 0.0.
    assertEquals(0.0, KapitalisierungsService.getFaktor(new Basis() { }));
  }

  @Test
  void lifeExpectancyAndDeathProbability() {
    IRechnungsgrundlage mm = RechnungsgrundlageService.getRechnungsgrundlage("ch_2020_mm");
    double mann = KapitalisierungsService.getMittlereLebenserwartung(40, MALE, mm);
    double frau = KapitalisierungsService.getMittlereLebenserwartung(40, FEMALE, mm);
    assertTrue(mann > 35 && mann < 50 && frau > mann, mann + " / " + frau);
    double lebende = 0;
    // The sum counts age 40 itself as 1. Subtracting 0.5 therefore gives the curtate expectancy
    // plus half a year.
    for (int x = 40; x <= CH.getMaleOmega(); x++) {
      lebende += CH.getMaleValue(x) / CH.getMaleValue(40);
    }
    assertEquals(lebende - 0.5, mann, EPS);

    // Index 1 reads the same rows as CH, giving 1 - l(65) / l(40). Index 0 reads the activity
    // table, and index 2 throws.
    double tod = KapitalisierungsService.getSterbewahrscheinlichkeit(RechnungsgrundlagenType.RG_2020, 1, MALE, 40, 65);
    assertEquals(1 - CH.getMaleValue(65) / CH.getMaleValue(40), tod, EPS);
    assertTrue(tod > 0.02 && tod < 0.3);
    // The activity table also loses the disabled, so more leave it.
    assertTrue(KapitalisierungsService.getSterbewahrscheinlichkeit(RechnungsgrundlagenType.RG_2020, 0, MALE, 40, 65) > tod);
    assertThrows(IllegalArgumentException.class,
        () -> KapitalisierungsService.getSterbewahrscheinlichkeit(RechnungsgrundlagenType.RG_2020, 2, MALE, 40, 65));
  }

  @Test
  void remarriageDeduction() {
    // For both groups the widow deduction lies between 0 and the divorcee deduction, and it grows
    // at the younger age of 30.
    for (String gruppe : new String[] {"ch_2010", "ch_2015"}) {
      double verwitwet = abzug(gruppe, 40, VERWITWET);
      double geschieden = abzug(gruppe, 40, GESCHIEDENE);
      assertTrue(0 < verwitwet && verwitwet < geschieden && geschieden < 100, gruppe + ": " + verwitwet + " / " + geschieden);
      assertTrue(abzug(gruppe, 30, VERWITWET) > verwitwet);
    }
    double alt = abzug("ch_1998", 40, VERWITWET);
    assertTrue(alt > 0 && alt < 100);
    // 2015 reads the observation 2008-2013: widows not remarried against all widows.
    assertEquals((1 - witwenBarwert("ch_2008_2013_lw_raw") / witwenBarwert("ch_2008_2013_raw")) * 100,
        abzug("ch_2015", 40, VERWITWET), EPS);
    // At 16 the deduction is 0. Group ch_2020 has no remarriage table and throws.
    assertEquals(0.0, abzug("ch_2015", 16, VERWITWET));
    assertThrows(InvalidParameterException.class, () -> abzug("ch_2020", 40, VERWITWET));
    // 1998 has no divorcee table, also after a year that has one
    assertThrows(InvalidParameterException.class, () -> abzug("ch_1998", 40, GESCHIEDENE));
  }

  /**
   * Always a woman, at 2 %, paid yearly in advance.
   */
  private static double abzug(String gruppe, int alter, Wiederverheiratungsabzug art) {
    return KapitalisierungsService.getWiederverheiratungsabzugInProzent(
        RechnungsgrundlageService.getRechnungsgrundlageGroup(gruppe), alter, FEMALE, 2.0, JAEHRLICH_VORSCHUESSIG, art);
  }

  /**
   * Builds the decrement order directly by id, not through a group.
   */
  private static double witwenBarwert(String id) {
    return barwert(new Ausscheideordnung(id), FEMALE, 40, null, null, 0);
  }

  @Test
  void correctionFactors() {
    IRechnungsgrundlage am = RechnungsgrundlageService.getRechnungsgrundlage("ch_2020_am");
    // Argument order is: basis, factor type, gender, age 40, 10 years. The two death-type factors
    // equal 100 times the probability of leaving between 40 and 50.
    double mort = KapitalisierungsService.getKorrekturfaktor(am, FAKTOREN_MORTALITAET, MALE, 40, 10);
    double akt = KapitalisierungsService.getKorrekturfaktor(am, FAKTOREN_AKTIVITAET, MALE, 40, 10);
    double inv = KapitalisierungsService.getKorrekturfaktor(am, INVALDISIERUNGSFAKTOREN, MALE, 40, 10);
    // The same table rows as the death and leaving probabilities, in percent.
    assertEquals(100 * KapitalisierungsService.getSterbewahrscheinlichkeit(RechnungsgrundlagenType.RG_2020, 1, MALE, 40, 50), mort, EPS);
    assertEquals(100 * KapitalisierungsService.getSterbewahrscheinlichkeit(RechnungsgrundlagenType.RG_2020, 0, MALE, 40, 50), akt, EPS);
    assertTrue(0 < mort && mort < akt && 0 < inv && inv < akt, mort + " / " + akt + " / " + inv);
    // Past the end of the activity table nobody is left active.
    assertEquals(100.0, KapitalisierungsService.getKorrekturfaktor(am, FAKTOREN_AKTIVITAET, MALE, 40, 30), EPS);
  }

  /** A caller's capitalisation case: 2 %, yearly in advance, no deferral, Swiss 2020 mortality. */
  private abstract static class Basis implements Capitalizable {
    /**
     * Set when each case is built. setRechnungsgrundlage can replace it afterwards.
     */
    private IRechnungsgrundlage rechnungsgrundlage = RechnungsgrundlageService.getRechnungsgrundlage("ch_2020_mm");

    public Double getZinsfuss() {
      return 2.0;
    }

    public Zahlungsweise getZahlungsweise() {
      return JAEHRLICH_VORSCHUESSIG;
    }

    public Double getAufschub() {
      return 0.0;
    }

    public void setRechnungsgrundlage(IRechnungsgrundlage val) {
      rechnungsgrundlage = val;
    }

    public IRechnungsgrundlage getRechnungsgrundlage() {
      return rechnungsgrundlage;
    }
  }

  /**
   * A man of 40 for life, given both as a Dauer and as a value. It must match am in the dispatcher
   * test.
   */
  private static final class EinLeben extends Basis implements CapitalizableEinLeben {
    public Double getAge() {
      return 40.0;
    }

    public Gender getGender() {
      return MALE;
    }

    public Dauer getDauer() {
      return () -> INF;
    }

    public Double getDauerValue() {
      return INF;
    }
  }

  /**
   * The constructor flag alone picks joint or last survivor. The transition case is always off
   * here.
   */
  private static final class ZweiLeben extends Basis implements CapitalizableZweiLeben {
    private final boolean aufLaengeresLeben;

    ZweiLeben(boolean aufLaengeresLeben) {
      this.aufLaengeresLeben = aufLaengeresLeben;
    }

    public Double getAge1() {
      return 40.0;
    }

    public Gender getGender1() {
      return MALE;
    }

    public Dauer getDauer1() {
      return () -> INF;
    }

    public Double getDauerValue1() {
      return INF;
    }

    public Double getAge2() {
      return 38.0;
    }

    public Gender getGender2() {
      return FEMALE;
    }

    public Dauer getDauer2() {
      return () -> INF;
    }

    public Double getDauerValue2() {
      return INF;
    }

    public boolean isAufLaengeresLeben() {
      return aufLaengeresLeben;
    }

    public boolean isUebergangsrente() {
      return false;
    }
  }

  /**
   * Only the duration varies. BARWERT asks for the present value at the 2 % that Basis fixes.
   */
  private static final class Zeitrente extends Basis implements CapitalizableZeitrente {
    private final double dauer;

    Zeitrente(double dauer) {
      this.dauer = dauer;
    }

    public Dauer getDauer() {
      return () -> dauer;
    }

    public Double getDauerValue() {
      return dauer;
    }

    public ZeitrenteFlavour getFlavour() {
      return ZeitrenteFlavour.BARWERT;
    }
  }
}
