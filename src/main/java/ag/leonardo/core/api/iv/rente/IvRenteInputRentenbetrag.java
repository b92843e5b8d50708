/*
 * Read-only amount-based pension input: Rechnungstag, Unfalltag, persons, dynamisation,
 * Rentenbetrag, input periods, extra period dates and Rechnungsgrundlagen.
 */
package ag.leonardo.core.api.iv.rente;

import ag.leonardo.core.api.type.RechnungsgrundlagenType;

import java.util.Calendar;
import java.util.List;

public interface IvRenteInputRentenbetrag {

  Calendar getRechnungstag();

  Calendar getUnfalltag();

  List<Person> getBeteiligtePersonen();

  IvRenteInputDynamisierung getDynamisierung();

  Integer getRentenbetrag();

  List<IvRenteInputRentenbetragPeriode> getRentenbetragInputPerioden();

  List<Calendar> getWeiterePerioden();

  RechnungsgrundlagenType getRechnungsgrundlagen();

}
