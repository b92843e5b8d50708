package ag.leonardo.core.kapitalisierung;

import ag.leonardo.core.api.ausscheideordnungen.Ausscheideordnung;

/**
 * Contains helper methods for calculators which perform a decomposition into
 * several pieces because the age is real-valued and deferrment and duration
 * are not necessarily integer-valued.
 *
 */
public class CalculatorTaggenau {
	protected CalculatorTaggenau() {
		// Prevent instantiation
	}


	/**
	 * Age is not checked. A null age fails on unboxing in the callers.
	 */
	protected static boolean isValidParameters(Double aufschub, Double dauer) {
		return aufschub != null && dauer != null && aufschub >= 0.0 && dauer >= 0.0;
	}


	/**
	 * Return the duration of the first piece.
	 * If the parameters are invalid, return 0.
	 *
	 * @param age Age of the person on retirement date
	 * @param aufschub Deferment, defined on retirement date
	 * @param dauer Duration of the benefit or statistical expectation, defined on retirement date
	 */
	protected static double getFirstPieceDauer(Double age, Double aufschub, Double dauer) {
		if (!isValidParameters(aufschub, dauer)) {
			return 0;
		}
		// Example: age 40.3, aufschub 2.5, dauer 10 gives alterAmAufschub 42.8 and a next birthday
		// of 43. The first piece is then 0.2 years. With dauer 0.1 it stays within the year and
		// returns 0.1.
		Double alterAmAufschub = age + aufschub;
		// The cast truncates, so an exact integer age of 42.0 yields 43, and the first piece is a
		// full year.
		int geburtstagNachAufschub = (int) (alterAmAufschub + 1.0);
		if (alterAmAufschub + dauer <= geburtstagNachAufschub) {
			return dauer;
		} else {
			return geburtstagNachAufschub - alterAmAufschub;
		}
	}


	/**
	 * Return the deferment of the first piece.
	 * If the parameters are invalid, return 0.
	 *
	 * @param age Age of the person on retirement date
	 * @param aufschub Deferment, defined on retirement date
	 * @param dauer Duration of the benefit or statistical expectation, defined on retirement date
	 */
	protected static int getFirstPieceAufschub(Double age, Double aufschub, Double dauer) {
		if (!isValidParameters(aufschub, dauer)) {
			return 0;
		}
		// Fractional age plus aufschub, truncated. For example, 0.3 + 2.5 = 2.8 gives 2.
		// Deferments are counted in whole years from floor(age).
		return (int) (age + aufschub - Math.floor(age));
	}


	/**
	 * Return the duration of the middle piece.
	 * If there is no middle piece or the parameters are invalid, return 0.
	 *
	 * @param age Age of the person on retirement date
	 * @param aufschub Deferment, defined on retirement date
	 * @param dauer Duration of the benefit or statistical expectation, defined on retirement date
	 */
	protected static int getMiddlePieceDauer(Double age, Double aufschub, Double dauer) {
		if (!isValidParameters(aufschub, dauer)) {
			return 0;
		}
		// Example 40.3 + 2.5 + 10: the last birthday is 52 and the first is 43, so the middle
		// piece is 9 whole years. It is clamped to 0 when the span stays inside one year.
		int letzterGeburtstag = (int) Math.floor(age + aufschub + dauer);
		int ersterGeburtstag = (int) Math.floor(age + aufschub) + 1;
		return Math.max(letzterGeburtstag - ersterGeburtstag, 0);
	}


	/**
	 * Return the deferment of the middle piece, i.e. the deferment of the first piece plus one year.
	 * If the parameters are invalid, return 0.
	 *
	 * @param age Age of the person on retirement date
	 * @param aufschub Deferment, defined on retirement date
	 * @param dauer Duration of the benefit or statistical expectation, defined on retirement date
	 */
	protected static int getMiddlePieceAufschub(Double age, Double aufschub, Double dauer) {
		if (!isValidParameters(aufschub, dauer)) {
			return 0;
		}
		return getFirstPieceAufschub(age, aufschub, dauer) + 1;
	}


	/**
	 * Return the duration of the last piece.
	 * If there is no last piece or the parameters are invalid, return 0.
	 *
	 * @param age Age of the person on retirement date
	 * @param aufschub Deferment, defined on retirement date
	 * @param dauer Duration of the benefit or statistical expectation, defined on retirement date
	 */
	protected static double getLastPieceDauer(Double age, Double aufschub, Double dauer) {
		if (!isValidParameters(aufschub, dauer)) {
			return 0;
		}
		int letzterGeburtstag = (int) Math.floor(age + aufschub + dauer);
		// If the end falls in the same year as the start, the first piece already holds the whole
		// duration.
		if (letzterGeburtstag <= Math.floor(aufschub + age)) {
			return 0.0;
		}
		// For the example 52.8 - 52, this gives 0.8. The three pieces then sum to 0.2 + 9 + 0.8 =
		// 10.
		return age + aufschub + dauer - letzterGeburtstag;
	}


	/**
	 * Return the deferment of the last piece, i.e. the deferment of the middle piece plus its duration.
	 * If the parameters are invalid, return 0.
	 *
	 * @param age Age of the person on retirement date
	 * @param aufschub Deferment, defined on retirement date
	 * @param dauer Duration of the benefit or statistical expectation, defined on retirement date
	 */
	protected static int getLastPieceAufschub(Double age, Double aufschub, Double dauer) {
		if (!isValidParameters(aufschub, dauer)) {
			return 0;
		}
		// Example: 3 + 9 = 12, so the last piece starts 12 years after floor(age).
		return getMiddlePieceAufschub(age, aufschub, dauer) + getMiddlePieceDauer(age, aufschub, dauer);
	}


	/**
	 * Return the country code, i.e. the first two characters of the id of the ausscheideordnung.
	 */
	protected static String getCountryCode(Ausscheideordnung ausscheideordnung) {
		// The id must have at least two characters; otherwise substring throws.
		String id = ausscheideordnung.getId();
		return id.substring(0, 2);
	}

}
