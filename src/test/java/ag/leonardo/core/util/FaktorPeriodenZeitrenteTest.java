/*
 * Checks FaktorPeriodenZeitrente with payments that start half a year before the deferral ends.
 * The combined result must equal the time annuity over the overlap only, and the factor change
 * points must be the deferral start and then whole years after it.
 */
package ag.leonardo.core.util;

import static ag.leonardo.core.api.type.Zahlungsweise.JAEHRLICH_VORSCHUESSIG;
import static org.junit.jupiter.api.Assertions.assertEquals;

import ag.leonardo.core.api.services.KapitalisierungsService;
import ag.leonardo.core.model.ErgebnisPeriodeKapitalisieren;
import ag.leonardo.core.model.VerlaufKonstant;
import ag.leonardo.core.model.ZeitrenteFlavour;

import org.junit.jupiter.api.Test;

class FaktorPeriodenZeitrenteTest {

  @Test
  void periodsStartingWithinAYearBeforeTheDeferralKeepTheWholeAnnuity() {
    // payments from 2.5 to 7.5, the time annuity is deferred to 3
    AufwertungsPerioden aufwertung = new AufwertungsPerioden(2.5, 5.0, new VerlaufKonstant(1000.0), false, null);
    // The time annuity is deferred to 3 and runs for 10 years at 5 %.
    FaktorPeriodenZeitrente zeitrente = new FaktorPeriodenZeitrente(3.0, 10.0, 5.0, JAEHRLICH_VORSCHUESSIG);
    ErgebnisPeriodeKapitalisieren ergebnis = new ErgebnisPeriodeKapitalisieren(aufwertung, zeitrente);

    // The overlap of 3 to 7.5 is a deferral of 3 for 4.5 years. The half year before 3 adds
    // nothing.
    double direkt = KapitalisierungsService.getZeitrenteFaktor(5.0, JAEHRLICH_VORSCHUESSIG, 3.0, 4.5, ZeitrenteFlavour.BARWERT);
    assertEquals(direkt, ergebnis.getFaktor(), 1e-9);
    // From 2.5, the next change is the deferral start, 3.
    assertEquals(3.0, zeitrente.getNextFaktorChange(2.5));
    // From 4.0, the next change is 5.0, a full year later rather than 4.0 itself.
    assertEquals(5.0, zeitrente.getNextFaktorChange(4.0));
  }
}
