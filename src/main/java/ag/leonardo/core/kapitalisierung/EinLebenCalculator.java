package ag.leonardo.core.kapitalisierung;

import ag.leonardo.core.api.ausscheideordnungen.Ausscheideordnung;
import ag.leonardo.core.api.type.Gender;
import ag.leonardo.core.api.type.Zahlungsweise;
import ag.leonardo.core.api.utils.MathUtils;
import ag.leonardo.core.api.utils.ZinsUtils;
import ag.leonardo.core.util.Raten;

public final class EinLebenCalculator {

	private EinLebenCalculator() {
		// Prevent instantiation
	}


	/**
	 * Calculate the valuation factor.
	 *
	 * @param country	Country (for ratings).
	 * @param ausscheideordnung	Ausscheideordnung aktivitaet
	 * @param gender	Gender of the person
	 * @param age	Age of the person (normal)
	 * @param zinsfuss	Zinsfuss der Diskontierung (normal)
	 * @param zahlungsweise Zahlungsweise der Zahlungen (normal)
	 * @param aufschub Aufschub der Zahlung in Jahren (normal)
	 * @param dauer Ungekürzte Dauer der Zahlung in Jahren (normal)
	 */
	public static Double getFaktor(
		String country,
		Ausscheideordnung ausscheideordnung,
		Gender gender,
		Double age,
		Double zinsfuss,
		Zahlungsweise zahlungsweise,
		Double aufschub,
		Double dauer) {

		// Only whole years are used here. Age, aufschub and dauer are truncated by intValue.
		double ratenanpassung = Raten.getAnpassung(country, zinsfuss, zahlungsweise);

		// An unlimited duration is replaced by omega + 1. The second deferred factor then starts
		// past omega and is 0, which leaves the whole-life deferred value.
		if (dauer.isInfinite()) {
			dauer = ausscheideordnung.getOmega(gender) + 1.0;
		}
		// Deferred by aufschub minus deferred by aufschub + dauer gives the temporary annuity over
		// dauer years.
		return calculateAufgeschobenenFaktor(ausscheideordnung, aufschub.intValue(), age.intValue(), gender, zinsfuss, ratenanpassung)
			- calculateAufgeschobenenFaktor(ausscheideordnung, aufschub.intValue() + dauer.intValue(), age.intValue(), gender, zinsfuss, ratenanpassung);
	}


	/**
	 * Calculate barwertfaktor. Ann. due, deferred.
	 *
	 * @param aufschub Aufgeschoben, bis JAHR (nicht Alter) erreicht ist (in Jahren)
	 * @param age	Age on retirement date
	 */
	static double calculateAufgeschobenenFaktor(
		Ausscheideordnung ausscheideordnung,
		int aufschub,
		int age,
		Gender gender,
		double zinsfuss,
		double ratenanpassung) {
		// No survivors beyond omega, so the deferred value is 0.
		if (age + aufschub > ausscheideordnung.getOmega(gender)) {
			return 0.0;
		}
		double factor = 0.0;
		for (int k = 0; k <= ausscheideordnung.getOmega(gender) - age - aufschub; k++) {
			factor += getAbzinsungsfaktor(k, zinsfuss) * ausscheideordnung.getValue(age + aufschub + k, gender);
		}
		// Normalises to an annuity due starting at age + aufschub. The table values at age and age
		// + aufschub must be nonzero, or the division gives infinity or NaN.
		factor /= ausscheideordnung.getValue(age + aufschub, gender);
		factor -= ratenanpassung;

		// The survival ratio l(age+aufschub)/l(age) times the discount over aufschub years moves
		// the annuity back to age.
		return ausscheideordnung.getValue(age + aufschub, gender) / ausscheideordnung.getValue(age, gender) * getAbzinsungsfaktor(aufschub, zinsfuss) * factor;
	}


	private static double getAbzinsungsfaktor(int k, double zinsfuss) {
		return MathUtils.pow(ZinsUtils.getAbzinsungsfaktor(zinsfuss), k);
	}
}
