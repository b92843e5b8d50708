/*
 * One income period, starting at von, with earning share, income, income year and scale.
 */
package ag.leonardo.core.api.iv.rente;

import java.util.Calendar;

public interface DeathAhvRenteInputMassgebendesEinkommenPeriode {
	public Calendar getVon();
	public Integer getAnteilErwerb();
	public Integer getEinkommen();
	public Integer getEinkommenJahr();
	public Integer getSkala();
}
