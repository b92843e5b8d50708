/*
 * Checks KapitalisierungsService.getZeitrenteFaktor against closed forms of a fixed-term annuity.
 * The arguments are the rate in percent, the Zahlungsweise, deferral years, duration years and the
 * flavour. The checks cover the present value, end value and reciprocal, then payment timing,
 * deferral, infinite duration and zero interest.
 */
package ag.leonardo.core.api.services;

import static ag.leonardo.core.api.type.Zahlungsweise.JAEHRLICH_NACHSCHUESSIG;
import static ag.leonardo.core.api.type.Zahlungsweise.JAEHRLICH_VORSCHUESSIG;
import static ag.leonardo.core.api.type.Zahlungsweise.MONATLICH_VORSCHUESSIG;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ag.leonardo.core.model.ZeitrenteFlavour;

import org.junit.jupiter.api.Test;

class ZeitrenteTest {

  private static final double EPS = 1e-9;

  @Test
  void timeAnnuityFactorInEachFlavour() {
    // v discounts one year at 5 %; ten payments in advance sum v^0 to v^9, which is (1 - v^10) /
    // (1 - v), about 8.108.
    double v = 1 / 1.05;
    double barwert = (1 - Math.pow(v, 10)) / (1 - v);
    assertEquals(barwert, KapitalisierungsService.getZeitrenteFaktor(5d, JAEHRLICH_VORSCHUESSIG, 0d, 10d, ZeitrenteFlavour.BARWERT), EPS);
    assertEquals(barwert * Math.pow(1.05, 10), KapitalisierungsService.getZeitrenteFaktor(5d, JAEHRLICH_VORSCHUESSIG, 0d, 10d, ZeitrenteFlavour.ENDWERT), EPS);
    assertEquals(1 / barwert, KapitalisierungsService.getZeitrenteFaktor(5d, JAEHRLICH_VORSCHUESSIG, 0d, 10d, ZeitrenteFlavour.REZIPROKER_BARWERT), EPS);
  }

  @Test
  void paymentTimingDeferralAndInfiniteDuration() {
    double vorschuessig = KapitalisierungsService.getZeitrenteFaktor(5d, JAEHRLICH_VORSCHUESSIG, 0d, 10d, ZeitrenteFlavour.BARWERT);
    double monatlich = KapitalisierungsService.getZeitrenteFaktor(5d, MONATLICH_VORSCHUESSIG, 0d, 10d, ZeitrenteFlavour.BARWERT);
    double nachschuessig = KapitalisierungsService.getZeitrenteFaktor(5d, JAEHRLICH_NACHSCHUESSIG, 0d, 10d, ZeitrenteFlavour.BARWERT);
    // Payments in arrears each fall one year later, so the factor is one discount step lower;
    // monthly in advance lies between the two.
    assertEquals(vorschuessig / 1.05, nachschuessig, EPS);
    assertTrue(nachschuessig < monatlich && monatlich < vorschuessig);
    // Two years of deferral divide by 1.05^2 = 1.1025; a null flavour yields the present value
    // here.
    assertEquals(vorschuessig / 1.1025, KapitalisierungsService.getZeitrenteFaktor(5d, JAEHRLICH_VORSCHUESSIG, 2d, 10d, null), EPS);
    // An infinite duration gives the perpetuity in advance, 1 / (1 - v) = 1.05 / 0.05 = 21.
    assertEquals(21.0, KapitalisierungsService.getZeitrenteFaktor(5d, JAEHRLICH_VORSCHUESSIG, 0d, Double.POSITIVE_INFINITY, ZeitrenteFlavour.BARWERT), EPS);
    // At 0 % every payment counts in full, so ten payments give 10.
    assertEquals(10.0, KapitalisierungsService.getZeitrenteFaktor(0d, JAEHRLICH_VORSCHUESSIG, 0d, 10d, ZeitrenteFlavour.BARWERT), EPS);
  }
}
