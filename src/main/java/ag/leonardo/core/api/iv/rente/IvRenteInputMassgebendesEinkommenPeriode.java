/*
 * One income-based input period: start date, IvGrad, AnteilErwerb, income with its year, Skala and
 * Stufenlos flag.
 */
package ag.leonardo.core.api.iv.rente;

import java.util.Calendar;

public interface IvRenteInputMassgebendesEinkommenPeriode {

  Calendar getVon();

  Integer getIvGrad();

  Integer getAnteilErwerb();

  Integer getEinkommen();

  Integer getEinkommenJahr();

  Integer getSkala();

  Boolean getStufenlos();
}
