package ag.leonardo.core.rente;

import ag.leonardo.core.api.iv.rente.IvRenteInputDynamisierung;
import ag.leonardo.core.api.iv.rente.Person;
import ag.leonardo.core.api.iv.rente.Rente;
import ag.leonardo.core.api.iv.rente.RentenbetragOutputPeriode;
import ag.leonardo.core.api.iv.rente.RentenbetragOutputPeriodeImpl;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class IvRentenRechner {
	protected Calendar cal1954 = Calendar.getInstance();
	protected Calendar cal1997;
	protected Calendar cal2004;

	protected Date date2004;
	protected Date date1997;

	/**
	 * clear() zeroes the time fields, so each date is midnight in the default time zone. The 2004
	 * merge relies on an exact Date match.
	 */
	public IvRentenRechner() {
		this.cal1954.clear();
		this.cal1954.set(Calendar.YEAR, 1954);
		// Calendar months are zero-based, so 0 is January.
		this.cal1954.set(Calendar.MONTH, 0);
		this.cal1954.set(Calendar.DAY_OF_MONTH, 1);

		this.cal1997 = Calendar.getInstance();
		this.cal1997.clear();
		this.cal1997.set(Calendar.YEAR, 1997);
		this.cal1997.set(Calendar.MONTH, 0);
		this.cal1997.set(Calendar.DAY_OF_MONTH, 1);
		this.date1997 = this.cal1997.getTime();

		this.cal2004 = Calendar.getInstance();
		this.cal2004.clear();
		this.cal2004.set(Calendar.YEAR, 2004);
		this.cal2004.set(Calendar.MONTH, 0);
		this.cal2004.set(Calendar.DAY_OF_MONTH, 1);
		this.date2004 = this.cal2004.getTime();
	}

	/**
	 * Aufgrund der Informationen im IvRenteInputDynamisierung berechnet die
	 * Methode den dynamisierten Betrag für das übergebene Jahr
	 * @param dynamisierungInfo Informationen über die Dynamisierung
	 * @param year jahr für welches der Betrag dynamisiert werden soll
	 * @param betrag der ursprüngliche Betrag
	 * @return der dynamisierte Betrag
	 */
	protected float dynamisiere(IvRenteInputDynamisierung dynamisierungInfo, int year, float betrag) {

		int periodicity = dynamisierungInfo.getDynamisierungPeriodicity() == IvRenteInputDynamisierung.Periodicity.ZWEI_JAHRE ? 2
				: 1;

		// Example: yearly periodicity, first year 2020, year 2022 gives 3 steps.
		int numOfDynamisierungen = (year - dynamisierungInfo.getFirstDynamisierungYear()) / periodicity + 1;

		betrag = (float) (betrag * Math.pow(1.0 + dynamisierungInfo.getDynamisierungPercent() / 100.0,
				numOfDynamisierungen));

		return betrag;
	}

	// betrag2 may be null -> use sameObjects
	protected boolean sameDataInRows(int row1, int row2, List<RentenbetragOutputPeriode> perioden) {
		// Rows with different IV grades are never treated as equal, even if their amounts match.
		Object ivGrad1 = perioden.get(row1).getIvGrad();
		Object ivGrad2 = perioden.get(row2).getIvGrad();
		if (!sameObjects(ivGrad1, ivGrad2)) {
			return false;
		}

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

	protected boolean sameObjects(Object obj1, Object obj2) {
		if (obj1 == null) {
			return obj2 == null;
		} else {
			return obj1.equals(obj2);
		}
	}

	protected boolean isZusatzrenteDateOk(Calendar rentenende, Person harmed) {
		boolean isOk = false;
		if (rentenende != null && harmed != null) {
			// The date is copied first, so adding a day does not change the caller's rentenende.
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(rentenende.getTime());
			calendar.add(Calendar.DATE, 1);
			// In the test below, && binds tighter than ||. A male person always passes. A female
			// person passes only if this day is on or after 1.1.1997. A missing date or person
			// gives false.
			Date date = calendar.getTime();

			// Bei einer weiblichen Person darf der Tag nach dem Rentenende
			// nicht vor dem 1.1.1997 liegen
			if (harmed.getGeschlecht() == Person.Geschlecht.MAENNLICH
					|| harmed.getGeschlecht() == Person.Geschlecht.WEIBLICH
					&& !date.before(date1997)) {
				isOk = true;
			}
		}
		return isOk;
	}

	protected void conditionallyRemoveRow2004(final List<RentenbetragOutputPeriode> perioden) {

		// Starts at 1 because a matching row is merged into the row before it.
		for (int i = 1; i < perioden.size(); i++) {
			Date fromDate = perioden.get(i).getVon().getTime();
			// Only the first period starting exactly at midnight 1.1.2004 is considered.
			if (this.date2004.equals(fromDate)) {
				// merge the period starting 1.1.2004 into the previous one if both carry the same data
				if (sameDataInRows(i, i - 1, perioden)) {
					// The previous row takes over this row's end date. It must be a
					// RentenbetragOutputPeriodeImpl, and the list must be mutable.
					Calendar bis = perioden.get(i).getBis();
					((RentenbetragOutputPeriodeImpl) perioden.get(i - 1)).setBis(bis);
					perioden.remove(i);
				}
				// Stops even when no merge happens. The loop also stops right after a removal, so
				// the changed indices are never used.
				break;
			}
		}
	}

}
