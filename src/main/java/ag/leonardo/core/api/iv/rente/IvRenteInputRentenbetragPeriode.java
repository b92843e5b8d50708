/*
 * One input period: start date, IvGrad, AnteilErwerb and Stufenlos flag.
 */
package ag.leonardo.core.api.iv.rente;

import java.util.Calendar;

public interface IvRenteInputRentenbetragPeriode {

  Calendar getVon();

  Integer getIvGrad();

  Integer getAnteilErwerb();

  Boolean getStufenlos();
}
