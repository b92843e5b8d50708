/*
 * Checks that the two-life capitalisation factor from KapitalisierungsService does not depend on
 * the order of the two persons. It uses a case where the older person's mortality table runs
 * further than the younger person's.
 */
package ag.leonardo.core.kapitalisierung;

import static ag.leonardo.core.api.type.Zahlungsweise.JAEHRLICH_VORSCHUESSIG;
import static org.junit.jupiter.api.Assertions.assertEquals;

import ag.leonardo.core.api.ausscheideordnungen.Ausscheideordnung;
import ag.leonardo.core.api.services.KapitalisierungsService;
import ag.leonardo.core.api.type.Gender;
import ag.leonardo.core.api.type.Person;

import org.junit.jupiter.api.Test;

class ZweiLebenCalculatorTaggenauTest {

  @Test
  void jointFactorReachesThePayersOmegaWhenThePayerIsOlder() {
    // the payer's table reaches 110, the receiver's ends at 105
    Person zahler = new Person(80, Gender.MALE, new Ausscheideordnung("ch_2020_m"));
    Person empfaenger = new Person(60, Gender.FEMALE, new Ausscheideordnung("ch_2008_2013_raw"));
    // Infinity is passed for both Dauern, so neither person's payments are cut off by time.
    double unendlich = Double.POSITIVE_INFINITY;

    Double faktor = KapitalisierungsService.getFaktor(zahler, empfaenger, 2d, JAEHRLICH_VORSCHUESSIG, 0d, unendlich, unendlich, false);
    Double getauscht = KapitalisierungsService.getFaktor(empfaenger, zahler, 2d, JAEHRLICH_VORSCHUESSIG, 0d, unendlich, unendlich, false);
    // The factor with payer and receiver swapped must equal the original factor to within 1e-6.
    assertEquals(getauscht, faktor, 1e-6);
  }
}
