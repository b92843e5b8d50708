/*
 * One result period: its date range, earning share and pensions.
 */
package ag.leonardo.core.api.iv.rente;

import java.util.Calendar;
import java.util.List;

public interface DeathAhvMassgebendesEinkommenOutputPeriode {
	Calendar getVon();
	Calendar getBis();
	Integer getAnteilErwerb();
	List<Rente> getRenten();
}
