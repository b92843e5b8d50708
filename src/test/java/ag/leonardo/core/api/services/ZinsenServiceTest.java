/*
 * Checks ZinsenService's interest formulas by round trips. Each of start capital, rate, duration
 * and end capital is computed from the other three and must return the value they were built from.
 * Simple and compound interest are covered, the compound case under both rules for a fractional
 * year. Savings plans with a rising instalment, withdrawal plans after a waiting time and the
 * discount factors follow. Rates are always given in percent.
 */
package ag.leonardo.core.api.services;

import static ag.leonardo.core.api.type.Zahlungsweise.JAEHRLICH_NACHSCHUESSIG;
import static ag.leonardo.core.api.type.Zahlungsweise.MONATLICH_VORSCHUESSIG;
import static ag.leonardo.core.model.UnterjaehrigeVerzinsung.EXPONENTIELL;
import static ag.leonardo.core.model.UnterjaehrigeVerzinsung.LINEAR;
import static ag.leonardo.core.model.ZinsTyp.EINFACHER_ZINS;
import static ag.leonardo.core.model.ZinsTyp.ZINSESZINS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ZinsenServiceTest {

  private static final double EPS = 1e-6;

  @Test
  void linearInterestRoundTrips() {
    // Simple interest over 2.5 years: 1000 * (1 + 0.05 * 2.5) = 1125, of which 125 is interest.
    assertEquals(1125.0, ZinsenService.berechneEndkapital(1000d, 5d, 2.5, LINEAR, EINFACHER_ZINS), EPS);
    assertEquals(1000.0, ZinsenService.berechneAnfangskapital(1125d, 5d, 2.5, LINEAR, EINFACHER_ZINS), EPS);
    assertEquals(5.0, ZinsenService.berechneZinsfuss(1000d, 2.5, 1125d, LINEAR, EINFACHER_ZINS), EPS);
    assertEquals(2.5, ZinsenService.berechneLaufzeit(1000d, 5d, 1125d, LINEAR, EINFACHER_ZINS), EPS);
    assertEquals(125.0, ZinsenService.berechneZinsTotal(1000d, 5d, 2.5, LINEAR, EINFACHER_ZINS), EPS);
    // Simple interest is the same each year, so the third year again yields 1000 * 0.05 = 50.
    assertEquals(50.0, ZinsenService.berechneZins(1000d, 5d, 3, EINFACHER_ZINS), EPS);
  }

  @Test
  void compoundInterestRoundTripsForBothFractionalYearRules() {
    // 1000 * 1.05^2 = 1102.5, then half a year: linear * 1.025, exponential * sqrt(1.05)
    double linear = 1102.5 * 1.025;
    double exponentiell = 1102.5 * Math.sqrt(1.05);
    assertEquals(linear, ZinsenService.berechneEndkapital(1000d, 5d, 2.5, LINEAR, ZINSESZINS), EPS);
    assertEquals(exponentiell, ZinsenService.berechneEndkapital(1000d, 5d, 2.5, EXPONENTIELL, ZINSESZINS), EPS);
    assertEquals(1000.0, ZinsenService.berechneAnfangskapital(linear, 5d, 2.5, LINEAR, ZINSESZINS), EPS);
    assertEquals(1000.0, ZinsenService.berechneAnfangskapital(exponentiell, 5d, 2.5, EXPONENTIELL, ZINSESZINS), EPS);
    // Rate and duration are solved back from an end value that mixes a whole-year power with a
    // fractional-year step, and these checks allow 1e-5.
    assertEquals(5.0, ZinsenService.berechneZinsfuss(1000d, 2.5, linear, LINEAR, ZINSESZINS), 1e-5);
    assertEquals(5.0, ZinsenService.berechneZinsfuss(1000d, 2.5, exponentiell, EXPONENTIELL, ZINSESZINS), 1e-5);
    assertEquals(2.5, ZinsenService.berechneLaufzeit(1000d, 5d, linear, LINEAR, ZINSESZINS), 1e-5);
    assertEquals(2.5, ZinsenService.berechneLaufzeit(1000d, 5d, exponentiell, EXPONENTIELL, ZINSESZINS), 1e-5);
    assertEquals(linear - 1000, ZinsenService.berechneZinsTotal(1000d, 5d, 2.5, LINEAR, ZINSESZINS), EPS);
    // interest of the third year: 1000 * (1.05^3 - 1.05^2)
    assertEquals(55.125, ZinsenService.berechneZins(1000d, 5d, 3, ZINSESZINS), EPS);
  }

  @Test
  void savingsPlanRoundTrips() {
    // 1000 * 1.05^3 + 100 * 1.05^2 * 1.05 + 100 * 1.1 * 1.05 (rate rises 10 %, one year locked up)
    double endkapital = ZinsenService.berechneEndkapitalMitSparrate(1000d, 100d, JAEHRLICH_NACHSCHUESSIG, 10d, 5d, 2d, 1d);
    assertEquals(1000 * Math.pow(1.05, 3) + 100 * 1.05 * 1.05 + 110 * 1.05, endkapital, EPS);
    // The instalment and the start capital must both be recovered from that end value with the
    // same other arguments.
    assertEquals(100.0, ZinsenService.berechneSparrate(1000d, endkapital, JAEHRLICH_NACHSCHUESSIG, 10d, 5d, 2d, 1d), EPS);
    assertEquals(1000.0, ZinsenService.berechneAnfangskapitalMitSparrate(endkapital, 100d, JAEHRLICH_NACHSCHUESSIG, 10d, 5d, 2d, 1d), EPS);
    // Deposits are summed without interest: 1000 plus twelve monthly instalments of 100, then
    // twelve of 110 after the 10 % increase, 3520.
    assertEquals(1000 + 12 * 100 + 12 * 110, ZinsenService.berechneEinzahlungenGesamt(1000d, 100d, MONATLICH_VORSCHUESSIG, 10d, 2d), EPS);
    // monthly in advance earns more interest than the same yearly sum paid at the year's end
    assertTrue(ZinsenService.berechneEndkapitalMitSparrate(0d, 100d, MONATLICH_VORSCHUESSIG, 0d, 5d, 2d, 0d) > 1200 * 2.05);
  }

  @Test
  void savingsPlanWithoutInterestIncludesTheYearlyIncrease() {
    // At 0 % the two yearly instalments 100 and 110 add up to 210; withdrawing the same amounts
    // from 1000 leaves 790.
    assertEquals(210.0, ZinsenService.berechneEndkapitalMitSparrate(0d, 100d, JAEHRLICH_NACHSCHUESSIG, 10d, 0d, 2d, 0d), EPS);
    assertEquals(790.0, ZinsenService.berechneRestkapitalBezugsplan(1000d, 100d, JAEHRLICH_NACHSCHUESSIG, 10d, 0d, 0d, 2d), EPS);
  }

  @Test
  void withdrawalPlanRoundTrips() {
    // 1000 grows one year, then 100 is withdrawn at the end of each of two years
    double rest = ZinsenService.berechneRestkapitalBezugsplan(1000d, 100d, JAEHRLICH_NACHSCHUESSIG, 0d, 5d, 1d, 2d);
    // Withdrawal arguments put the waiting years before the payout years; the first withdrawal
    // earns one more year of interest, so 100 * 1.05 + 100 = 205 is lost and 952.625 remains.
    assertEquals(1000 * Math.pow(1.05, 3) - 205, rest, EPS);
    assertEquals(100.0, ZinsenService.berechneEntnahme(1000d, rest, JAEHRLICH_NACHSCHUESSIG, 0d, 5d, 1d, 2d), EPS);
    assertEquals(1000.0, ZinsenService.berechneKapitalvermoegenBezugsplan(rest, 100d, JAEHRLICH_NACHSCHUESSIG, 0d, 5d, 1d, 2d), EPS);
    // The waiting phase alone compounds two years: 1000 * 1.1025.
    assertEquals(1102.5, ZinsenService.berechneKapitalNachWartezeit(1000d, 5d, 2d), EPS);
    // Total withdrawals ignore interest: 100 + 110 = 210.
    assertEquals(210.0, ZinsenService.berechneEntnahmenGesamt(100d, JAEHRLICH_NACHSCHUESSIG, 10d, 2d), EPS);
    // A target rest equal to the fully compounded capital, 1000 * 1.05^2, leaves nothing to
    // withdraw.
    assertEquals(0.0, ZinsenService.berechneEntnahme(1000d, 1102.5, JAEHRLICH_NACHSCHUESSIG, 0d, 5d, 0d, 2d), EPS);
  }

  @Test
  void discountAndAccumulationFactors() {
    assertEquals(1 / 1.1025, ZinsenService.berechneAbzinsungsfaktor(5d, 2), EPS);
    assertEquals(1.1025, ZinsenService.berechneAufzinsungsfaktor(5d, 2), EPS);
    // KapitalisierungsService takes the years first and the rate second, the reverse of
    // ZinsenService.
    assertEquals(1 / 1.1025, KapitalisierungsService.getAbzinsungsfaktor(2, 5d), EPS);
    assertEquals(1.1025, KapitalisierungsService.getAufzinsungsfaktor(2, 5d), EPS);
  }

  @Test
  void plansRejectMissingZahlungsweise() {
    // A null Zahlungsweise throws instead of falling back to a default, and so does a null year
    // count for the discount factor.
    assertThrows(NullPointerException.class,
        () -> ZinsenService.berechneEndkapitalMitSparrate(1000d, 100d, null, 0d, 5d, 2d, 0d));
    assertThrows(NullPointerException.class,
        () -> ZinsenService.berechneEntnahme(1000d, 0d, null, 0d, 5d, 0d, 2d));
    assertThrows(NullPointerException.class, () -> ZinsenService.berechneAbzinsungsfaktor(5d, null));
  }
}
