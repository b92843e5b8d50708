/*
 * Read access to one pension period: IV degree, date range, income share and its pensions.
 */
package ag.leonardo.core.api.iv.rente;

import java.util.Calendar;
import java.util.List;

/**
 * All Information about one Period
 */
public interface RentenbetragOutputPeriode {
	Integer getIvGrad();

	Calendar getVon();

	Calendar getBis();

	Integer getAnteilErwerb();

	List<Rente> getRenten();
}
