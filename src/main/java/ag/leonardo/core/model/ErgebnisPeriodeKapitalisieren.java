/*
 * Splits one capitalisation period into sub periods and sums them up as a start amount, a total
 * factor, a duration and a description. AufwertungsPerioden supply the amounts, the Aufschub and
 * the Verlauf, and FaktorPerioden supply the factors and the kapitalisiert flag. The sub periods
 * are built once, on the first getSubPerioden call after both inputs report valid, and then stay
 * cached, so later changes to the inputs are not seen.
 */
package ag.leonardo.core.model;

import ag.leonardo.core.util.AufwertungsPerioden;
import ag.leonardo.core.util.FaktorPerioden;
import ag.leonardo.core.util.FaktorPeriodenZeitrente;
import ag.leonardo.core.util.Formatters;

import java.util.ArrayList;
import java.util.List;

/**
 * The ErgebnisPeriodeKapitalisieren divides its Period in a number of sub
 * periods: every time an aufwertung is scheduled or the faktor changes, a new
 * ErgebnisSubPeriode is added to the list of subperiods.
 */
public class ErgebnisPeriodeKapitalisieren {

	/*
	 * The list of subperioden is initially null and is created lazily by
	 * getSubPerioden once both the aufwertungs- and the faktorperioden are valid.
	 */
	private List<ErgebnisSubPeriodeKapitalisieren> subPerioden;

	private final AufwertungsPerioden aufwertungsPerioden;
	private final FaktorPerioden faktorPerioden;
	/**
	 * Only getFaktor reads this flag, and the sub periods keep their own factors.
	 */
	private boolean forceFactorToBeZero;

	public ErgebnisPeriodeKapitalisieren(AufwertungsPerioden aufwertungsPerioden, FaktorPerioden faktorPerioden) {

		this(aufwertungsPerioden, faktorPerioden, false);
	}

	public ErgebnisPeriodeKapitalisieren(AufwertungsPerioden aufwertungsPerioden, FaktorPerioden faktorPerioden,
			boolean forceFactorToBeZero) {

		this.aufwertungsPerioden = aufwertungsPerioden;
		this.faktorPerioden = faktorPerioden;
		this.forceFactorToBeZero = forceFactorToBeZero;
	}

	public final Double getAnfangsBetrag() {

		if (getSubPerioden() == null) {

			return null;
		}

		// An empty list, as when both durations are infinite, falls back to the betrag at time 0.
		return this.subPerioden.isEmpty() ? this.aufwertungsPerioden.getBetrag(Double.valueOf(0))
				: this.subPerioden.getFirst().getBetrag();
	}

	public final Double getFaktor() {

		// This is checked first, so it overrides both the eternal factor and the sub period sum.
		if (forceFactorToBeZero) {

			return 0.0;
		}

		// An endless Zeitrente uses the eternal factor, starting at the later of the two
		// Aufschübe, instead of summing sub periods.
		if (this.faktorPerioden instanceof FaktorPeriodenZeitrente && this.aufwertungsPerioden.getDauer().isInfinite()) {

			return ((FaktorPeriodenZeitrente) this.faktorPerioden)
					.getFaktorEwig(Math.max(getAufschub(), this.faktorPerioden.getKapitalisierungsaufschub()));
		}

		final List<ErgebnisSubPeriodeKapitalisieren> subPeriods = getSubPerioden();

		if (subPeriods == null) {

			return null;
		}

		// A null factor counts as 0, and an empty list gives 0.
		double faktor = 0.0;
		for (final ErgebnisSubPeriodeKapitalisieren s : subPeriods) {

			final Double f = s.getFaktor();
			faktor += f == null ? 0.0 : f.doubleValue();
		}

		return faktor;
	}

	public final Double getAufschub() {

		return this.aufwertungsPerioden.getAufschub();
	}

	/**
	 * This is the length of the overlap of the two windows and is never negative. Aufschub 2 with
	 * Dauer 10 and Kapitalisierungsaufschub 5 with Dauer 20 give min(12, 25) − max(2, 5) = 7, and
	 * windows that do not overlap give 0.
	 */
	public final Double getDauer() {

		final double maxAufschub = Math.max(this.aufwertungsPerioden.getAufschub(),
				this.faktorPerioden.getKapitalisierungsaufschub());
		final double minAufschubPlusDauer = Math.min(
				this.aufwertungsPerioden.getAufschub() + this.aufwertungsPerioden.getDauer(),
				this.faktorPerioden.getKapitalisierungsaufschub() + this.faktorPerioden.determineKapitalisierungsdauer());
		return Math.max(minAufschubPlusDauer - maxAufschub, 0);
	}

	public final Verlauf getVerlauf() {

		return this.aufwertungsPerioden.getVerlauf();
	}

	public final String getVerlaufDescription() {

		final Verlauf verlauf = this.aufwertungsPerioden.getVerlauf();
		if (verlauf instanceof VerlaufKonstant) {

			return verlauf.getShortname();
		}
		// EinfacherZins shows its Zins and other non-constant Verläufe show their average
		// percentage. A missing percentage yields an empty string.
		final Double percentage = verlauf instanceof VerlaufEinfacherZins ? this.aufwertungsPerioden.getZins()
				: this.aufwertungsPerioden.getDurchschnittProzent();
		if (percentage == null) {

			return "";
		}

		return verlauf.getShortname() + ", " + Formatters.getDecNumberFormat().format(percentage) + "%";
	}

	public final List<ErgebnisSubPeriodeKapitalisieren> getSubPerioden() {

		// While either input is invalid, the list is not built and the method returns null, trying
		// again on the next call.
		if (this.subPerioden == null && this.aufwertungsPerioden.isValid() && this.faktorPerioden.isValid()) {

			this.createSubPerioden();
		}

		return this.subPerioden;
	}

	/**
	 * Builds a new list on each call, keeping the sub periods whose kapitalisiert is TRUE. A null
	 * flag counts as false, and invalid inputs give an empty list, never null.
	 */
	public List<ErgebnisSubPeriodeKapitalisieren> getKapitalisierteSubPerioden() {

		final List<ErgebnisSubPeriodeKapitalisieren> subPeriods = this.getSubPerioden();
		final List<ErgebnisSubPeriodeKapitalisieren> kapitalisierteSubPeriods = new ArrayList<>();
		if (subPeriods != null) {

			for (final ErgebnisSubPeriodeKapitalisieren esp : subPeriods) {

				if (Boolean.TRUE.equals(esp.getKapitalisiert())) {

					kapitalisierteSubPeriods.add(esp);
				}
			}
		}

		return kapitalisierteSubPeriods;
	}

	private void createSubPerioden() {

		this.subPerioden = new ArrayList<>();

		// Both loop bounds below would be infinite, so the list is left empty.
		if (this.faktorPerioden.determineKapitalisierungsdauer().isInfinite()
				&& this.aufwertungsPerioden.getDauer().isInfinite()) {

			return;
		}

		// Scanning starts at the Aufwertung Aufschub, not at the Kapitalisierungsaufschub.
		double scanLine = this.getAufschub();
		double nextAufwertung = this.aufwertungsPerioden.getNextAufwertung(scanLine);
		double nextFaktorChange = this.faktorPerioden.getNextFaktorChange(scanLine);

		// The capitalisation runs for its Dauer from its own Aufschub on.
		final double maxKapitalisierung = this.faktorPerioden.getKapitalisierungsaufschub()
				+ this.faktorPerioden.determineKapitalisierungsdauer();
		final double dauer = this.aufwertungsPerioden.getDauer();

		// The loop only advances if the next points it is given lie after scanLine.
		while (scanLine < dauer + this.getAufschub() && scanLine < maxKapitalisierung) {

			double newScanLine;

			// Each sub period ends at the next Aufwertung, the next factor change or the period
			// end, whichever comes first. For Aufschub 0, Dauer 10 and next points 3 and 5, the
			// first sub period covers 0 to 3.
			newScanLine = Math.min(nextAufwertung, nextFaktorChange);
			newScanLine = Math.min(newScanLine, dauer + this.getAufschub());

			final ErgebnisSubPeriodeKapitalisieren sp = new ErgebnisSubPeriodeKapitalisieren(this);
			sp.setDauer(newScanLine - scanLine);
			sp.setAufschub(scanLine);
			sp.setBetrag(this.aufwertungsPerioden.getBetrag(scanLine));
			// The betrag is read at the start of the stretch, and the factor is asked for the
			// whole stretch.
			sp.setFaktor(this.faktorPerioden.getFaktor(sp.getAufschub(), sp.getDauer()));
			sp.setKapitalisiert(this.faktorPerioden.isKapitalisiert(scanLine));
			this.subPerioden.add(sp);

			scanLine = newScanLine;
			nextAufwertung = this.aufwertungsPerioden.getNextAufwertung(scanLine);
			nextFaktorChange = this.faktorPerioden.getNextFaktorChange(scanLine);
		}
	}
}
