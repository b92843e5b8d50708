package ag.leonardo.core.rente;

import ag.leonardo.core.api.iv.rente.IvRenteInputDynamisierung;
import ag.leonardo.core.api.iv.rente.Rente;
import ag.leonardo.core.api.iv.rente.RentenbetragOutputPeriode;

import java.util.List;

/**
 * Static helpers only; the private constructor prevents instances.
 */
public class DeathAhvRentenRechner {
	private DeathAhvRentenRechner() {
	}

	/**
	 * Aufgrund der Informationen im IvRenteInputDynamisierung berechnet die
	 * Methode den dynamisierten Betrag für das übergebene Jahr
	 * @param dynamisierungInfo Informationen über die Dynamisierung
	 * @param year jahr für welches der Betrag dynamisiert werden soll
	 * @param betrag der ursprüngliche Betrag
	 * @return der dynamisierte Betrag
	 */
	public static float dynamisiere(IvRenteInputDynamisierung dynamisierungInfo, int year, float betrag) {
		int periodicity = dynamisierungInfo.getDynamisierungPeriodicity() == IvRenteInputDynamisierung.Periodicity.ZWEI_JAHRE ? 2
				: 1;

		// Example: periodicity ZWEI_JAHRE, first year 2010, year 2014 gives (4 / 2) + 1 = 3. The
		// first year itself already counts as one step.
		int numOfDynamisierungen = (year - dynamisierungInfo.getFirstDynamisierungYear()) / periodicity + 1;

		// Compounds once per step. Example: 2 percent and 3 steps give betrag * 1.02^3, about
		// 1.0612 * betrag.
		betrag = (float) (betrag * Math.pow(1.0 + dynamisierungInfo.getDynamisierungPercent() / 100.0,
				numOfDynamisierungen));

		return betrag;
	}

	// betrag2 may be null -> use sameObjects
	protected static boolean sameDataInRows(int row1, int row2, List<RentenbetragOutputPeriode> perioden) {
		// Only the Betrag values of Renten at the same position are compared, so order matters.
		// Unlike IvRentenRechner, the IV grade is not compared.
		List<Rente> row1Renten = perioden.get(row1).getRenten();

		List<Rente> row2Renten = perioden.get(row2).getRenten();

		// different size?
		if (row1Renten.size() != row2Renten.size()) {
			return false;
		}

		for (int i = 0; i < row1Renten.size(); i++) {
			Rente rente1 = row1Renten.get(i);
			Rente rente2 = row2Renten.get(i);
			if (!sameObjects(rente1.getBetrag(), rente2.getBetrag())) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Null-safe equality: two nulls count as equal, and one null never equals a value.
	 */
	protected static boolean sameObjects(Object obj1, Object obj2) {
		if (obj1 == null) {
			return obj2 == null;
		} else {
			return obj1.equals(obj2);
		}
	}
}
