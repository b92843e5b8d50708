/*
 * Read-only income-based pension input: Rechnungstag, Unfalltag, persons, dynamisation, income
 * periods, extra period dates (accessor lacks a get prefix) and Rechnungsgrundlagen.
 */
package ag.leonardo.core.api.iv.rente;

import ag.leonardo.core.api.type.RechnungsgrundlagenType;

import java.util.Calendar;
import java.util.List;

public interface IvRenteInputMassgebendesEinkommen {

  Calendar getRechnungstag();

  Calendar getUnfalltag();

  List<Person> getBeteiligtePersonen();

  IvRenteInputDynamisierung getDynamisierung();

  List<IvRenteInputMassgebendesEinkommenPeriode> getMassgebendesEinkommenPerioden();

  List<Calendar> weiterePerioden();

  RechnungsgrundlagenType getRechnungsgrundlagen();

}
