/*
 * Death AHV result, exposing its list of income-based output periods.
 */
package ag.leonardo.core.api.iv.rente;

import java.util.List;

public interface DeathAhvRenteOutput {
	List<DeathAhvMassgebendesEinkommenOutputPeriode> getRentenMassgebendesEinkommenOutputPerioden();
}
