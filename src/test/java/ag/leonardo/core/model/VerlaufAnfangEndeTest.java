/*
 * Checks VerlaufAnfangEndeLinear, where start amount, end amount and factor (end over start)
 * depend on each other. With the end amount fixed, the factor is derived and the steps are linear.
 * With isEndbetragFix false, setting the factor sets the end amount.
 */
package ag.leonardo.core.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class VerlaufAnfangEndeTest {

  @Test
  void linearCourseRunsFromStartToTheStoredEnd() {
    VerlaufAnfangEndeLinear verlauf = new VerlaufAnfangEndeLinear();
    verlauf.setAnfangsbetrag(100d);
    verlauf.setAnzahlErhoehungen(4);
    verlauf.setEndbetrag(200.0);

    assertEquals(200.0, verlauf.getEndbetrag());
    // The factor is 200 / 100 = 2.
    assertEquals(2.0, verlauf.getFaktor());
    // One of four equal steps gives 100 + (200 − 100) / 4 = 125.
    assertEquals(125.0, verlauf.getBetrag(1));
    assertEquals(200.0, verlauf.getBetrag(4));
  }

  @Test
  void factorDrivesTheEndWhenTheEndIsNotFixed() {
    VerlaufAnfangEndeLinear verlauf = new VerlaufAnfangEndeLinear();
    // The flag is cleared before the setters, so setFaktor drives the end amount instead of the
    // other way round.
    verlauf.isEndbetragFix = false;
    verlauf.setAnfangsbetrag(100d);
    verlauf.setFaktor(1.5);

    assertEquals(1.5, verlauf.getFaktor());
    // The end amount is 100 × 1.5 = 150.
    assertEquals(150.0, verlauf.getEndbetrag());
  }
}
