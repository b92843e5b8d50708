/*
 * Static entry points that hand capitalization inputs to EinLebenCalculator.getFaktor, taking
 * country and first Ausscheideordnung from the Rechnungsgrundlage.
 */
package ag.leonardo.core.kapitalisierung;

import ag.leonardo.core.api.type.Gender;
import ag.leonardo.core.api.type.Zahlungsweise;
import ag.leonardo.core.model.CapitalizableEinLeben;
import ag.leonardo.core.rechnungsgrundlagen.IRechnungsgrundlage;

public final class EinLebenKapitalisierer {
	private EinLebenKapitalisierer() {
		// Prevent instantiation
	}


	/**
	 * Return the valuation factor of a Einlebenanspruch for the given capitalizable.
	 */
	public static Double getFaktor(CapitalizableEinLeben capitalizable) {

		IRechnungsgrundlage rg = capitalizable.getRechnungsgrundlage();
		Double aufschub = capitalizable.getAufschub();
		Double dauer = capitalizable.getDauerValue();

		// Aufschub and dauer pass through unchanged; the calculator replaces an infinite dauer by
		// omega + 1.
		return EinLebenCalculator.getFaktor(
			rg.getCountry(),
			rg.getAusscheideordnung1(),
			capitalizable.getGender(),
			capitalizable.getAge(),
			capitalizable.getZinsfuss(),
			capitalizable.getZahlungsweise(),
			aufschub,
			dauer);
	}


	/**
	 * Calculate the partial number of remaining life years (1/2 has to be subtracted).
	 */
	public static double getMittlereLebenserwartung(IRechnungsgrundlage rechnungsgrundlage,
		int age, Gender gender) {
		// Zinsfuss 0, annual payment in advance, no deferment and infinite duration: a whole-life
		// factor from this integer age on.
		double res = EinLebenCalculator.getFaktor(rechnungsgrundlage.getCountry(),
			rechnungsgrundlage.getAusscheideordnung1(), gender, (double)age, 0.0, Zahlungsweise.JAEHRLICH_VORSCHUESSIG, 0.0, Double.POSITIVE_INFINITY);
		// Takes off the half year; Math.max keeps the result non-negative, e.g. a factor of 0.3
		// yields 0.0.
		return Math.max(res - 0.5, 0.0);
	}


}
