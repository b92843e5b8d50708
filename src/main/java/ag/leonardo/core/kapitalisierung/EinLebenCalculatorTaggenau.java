package ag.leonardo.core.kapitalisierung;

import ag.leonardo.core.api.ausscheideordnungen.Ausscheideordnung;
import ag.leonardo.core.api.type.Gender;
import ag.leonardo.core.api.type.Person;
import ag.leonardo.core.api.type.Zahlungsweise;
import ag.leonardo.core.api.utils.DateUtils;
import ag.leonardo.core.api.utils.MathUtils;
import ag.leonardo.core.api.utils.ZinsUtils;
import ag.leonardo.core.model.Age;
import ag.leonardo.core.util.Raten;

public final class EinLebenCalculatorTaggenau extends CalculatorTaggenau {
	/**
	 * Fixed year length. Leap days are not considered.
	 */
	private static final double T = 365.0;


	private EinLebenCalculatorTaggenau() {
		// Prevent instantiation
	}


	/**
	 * Calculate the valuation factor.
	 *
	 * @param person    Die Daten der Person (ageOnRt, gender, Ausscheideordnung on retirement date)
	 * @param zinsfuss    Zinsfuss der Diskontierung (als absoluter Wert, z.B. 0.04)
	 * @param zahlungsweise Zahlungsweise der Zahlungen
	 * @param aufschub Aufschub der Zahlung in Jahren zum RT
	 * @param dauer Ungekürzte Dauer der Zahlung in Jahren (INF fuer unbestimmte Dauer z.B. Leibrente, 1 fuer Todesfallleistung)
	 * @return the valuation factor, or null if the age is unknown
	 */
	public static Double getFaktor(Person person, Double zinsfuss, Zahlungsweise zahlungsweise, Double aufschub, Double dauer) {
		Age age = person.getAgeOnRt(); // age on retirement date
		Gender gender = person.getGender();
		Ausscheideordnung ausscheideordnung = person.getAusscheideordnung();

		// If age is null, then return null.
		if (age == null) {
			return null;
		}

		double abzinsungsfaktor = ZinsUtils.getAbzinsungsfaktor(zinsfuss);
		double ratenanpassung = Raten.getAnpassung(getCountryCode(ausscheideordnung), zinsfuss, zahlungsweise);

		// Omega + 1 pushes the end past the table, so the last pieces contribute nothing beyond
		// omega.
		if (dauer.isInfinite()) {
			dauer = ausscheideordnung.getOmega(gender) + 1.0;
		}

		// The valuation factor is decomposed into 3 pieces because the age is not necessarily integer-valued,
		// and because the deferment and duration are not necessarily integer-valued.
		// Duration of the first piece
		double dauer1 = CalculatorTaggenau.getFirstPieceDauer(age.getDoubleValue(), aufschub, dauer);
		int aufschub1 = CalculatorTaggenau.getFirstPieceAufschub(age.getDoubleValue(), aufschub, dauer);
		// The first piece is prorated linearly: a one-year factor times the fraction dauer1.
		double factorOneYear = getBarwertTempAufgeschoben(person, abzinsungsfaktor, ratenanpassung, aufschub1, 1);
		// For example, age 40.3 gives 41 - 40.3 = 0.7, so the factor is divided by 0.7.
		if (aufschub1 == 0) {
			// Without deferment the one-year factor only covers the fraction of the year
			// up to the next birthday, so it is scaled to a full year.
			factorOneYear /= Math.floor(age.getDoubleValue() + 1.0) - age.getDoubleValue();
		}
		double factor1 = dauer1 * factorOneYear;
		// Duration of the middle piece
		int dauer2 = CalculatorTaggenau.getMiddlePieceDauer(age.getDoubleValue(), aufschub, dauer);
		int aufschub2 = CalculatorTaggenau.getMiddlePieceAufschub(age.getDoubleValue(), aufschub, dauer);
		double factor2 = getBarwertTempAufgeschoben(person, abzinsungsfaktor, ratenanpassung, aufschub2, dauer2);
		// Duration of the last piece
		double dauer3 = CalculatorTaggenau.getLastPieceDauer(age.getDoubleValue(), aufschub, dauer);
		int aufschub3 = CalculatorTaggenau.getLastPieceAufschub(age.getDoubleValue(), aufschub, dauer);
		// The value is reused for the last piece, again prorated linearly by dauer3.
		factorOneYear = getBarwertTempAufgeschoben(person, abzinsungsfaktor, ratenanpassung, aufschub3, 1);
		double factor3 = dauer3 * factorOneYear;
		return factor1 + factor2 + factor3;
	}


	/**
	 * Sums one-year factors at the payment times ersteZahlung + i * periodizitaet that lie in
	 * [aufschub, min(dauer, omega)]. Example: first payment 1, period 5, aufschub 3, dauer 20 uses
	 * times 6, 11 and 16. periodizitaet must be positive; with 0 the loop never ends.
	 */
	public static Double calculateFaktorFuerPeriodischeLeistungen(
		Person person, Double zinsfuss, Double aufschub, Double dauer, Double ersteZahlung, Integer periodizitaet) {
		// Der Faktor beinhaltet den Aufschub
		double effectiveDauer = Math.min(dauer, person.getOmega());

		Double faktor = 0.0;
		int i = 0;
		while (ersteZahlung + i * periodizitaet <= effectiveDauer) {
			if (ersteZahlung + i * periodizitaet >= aufschub) {
				Double einzel = getFaktor(person, zinsfuss, Zahlungsweise.JAEHRLICH_VORSCHUESSIG, ersteZahlung + i * periodizitaet, 1.0);
				// As getFaktor, an unknown age gives null.
				if (einzel == null) {
					return null;
				}
				faktor += einzel;
			}
			i++;
		}

		return faktor;
	}


	/**
	 * Calculate barwertfaktor.
	 *
	 * @param a Aufgeschoben, bis TAG AGE nach retirement date erreicht ist. a = 0 is also allowed.
	 * @param n Dauer in Jahren: Anzahl der auszuzahlenden ganzen Jahre (erste Zahlung bei Alter x+a, letzte Zahlung bei Alter x+a+n-1).
	 *
	 * @return Barwertfaktor, NaN bei ungueltigen Parametern
	 */
	private static double getBarwertTempAufgeschoben(Person person, double abzinsungsfaktor, double ratenanpassung, int a, int n) {
		// Returns the a-year deferred, n-year temporary annuity. It is computed as the temporary
		// annuity over a + n years minus the one over a years.
		Age age = person.getAgeOnRt(); // age on retirement date
		Gender gender = person.getGender();
		Ausscheideordnung ausscheideordnung = person.getAusscheideordnung();

		// Negative inputs give NaN, not an exception.
		if (age.getDoubleValue() < 0 || n < 0 || a < 0) {
			return Double.NaN;
		}

		double value1 = 0.0;
		double value2 = 0.0;
		int aufschub = a + n;
		int x = 0; // Ganze Jahre des Alters
		double val1 = 0.0; // Summe(l_i * v^i, i = x+1, ..., omega)
		double dxTilde = 0.0; // Diskontierter, interpolierter Wert der Ausscheideordnung zum Alter
		double nuex;
		boolean nuexValid = false;
		int t = 0;
		int omega = ausscheideordnung.getOmega(gender);

		// t is the number of days left to the next birthday, out of 365.
		t = 365 - DateUtils.getDaysOfFractionalPart(age.getDoubleValue());
		x = age.getYears();
		// An age equal to omega still passes and is valued with the table value at omega.
		if (age.getDoubleValue() > omega) {
			return 0.0; // Omega exceeded
		}

		// Temporaere Rente ueber a + n Jahre
		nuex = MathUtils.pow(abzinsungsfaktor, x);
		nuexValid = true;
		if (x + 1 <= omega) {
			double lastNue = nuex * abzinsungsfaktor;
			for (int i = x + 1; i <= omega; i++) {
				val1 += ausscheideordnung.getValue(i, gender) * lastNue; // Zaehler
				lastNue *= abzinsungsfaktor;
			}
		}

		// Nenner
		if (x == omega) {
			dxTilde = ausscheideordnung.getValue(x, gender);
		} else {
			// Lineare interpolation
			double pow = MathUtils.pow(abzinsungsfaktor, (T - t) / T) * nuex;
			double adjust = ausscheideordnung.getValue(x, gender) + (ausscheideordnung.getValue(x + 1, gender) - ausscheideordnung.getValue(x, gender)) * (T - t) / T;
			dxTilde = adjust * pow;  // Nenner
		}

		if (dxTilde == 0) {
			// Avoid 0 divisor.
			// dxTilde = 0 is correct for the Korrekturfaktor.
		} else {
			// The partial year up to the next birthday counts with weight t/T. For example, 100
			// days remaining gives 100/365.
			val1 = val1 / dxTilde + t / T - ratenanpassung;
		}

		// Der Barwertfaktor fuer den aufgeschobenen Rentenanteil wird ermittelt
		double val2 = 0.0;
		if (aufschub == 0) {
			if (!nuexValid) {
				nuex = MathUtils.pow(abzinsungsfaktor, x);
				nuexValid = true;
			}
			if (x + 1 <= omega) {
				double lastNue = nuex * abzinsungsfaktor;
				for (int i = x + 1; i <= omega; i++) {
					val2 += ausscheideordnung.getValue(i, gender) * lastNue;
					lastNue *= abzinsungsfaktor;
				}
			}
			if (dxTilde == 0) {
				// Avoid 0 divisor.
				// dxTilde = 0 is correct for the Korrekturfaktor.
			} else {
				val2 = val2 / dxTilde + t / T - ratenanpassung;
			}
		} else if (aufschub + age.getYears() > omega) {
			val2 = 0.0;
		} else {
			Double valueXplusAufschub = ausscheideordnung.getValue(x + aufschub, gender);
			// l(x+n) v^(x+n). Divided by dxTilde, this is the deferred survival and discount
			// factor from the exact age.
			double dxplusn = valueXplusAufschub * MathUtils.pow(abzinsungsfaktor, x + aufschub);
			double val3 = 0.0;
			if (x + aufschub > omega) {
				val3 = 0;
			} else {
				int maxK = omega - x - aufschub;
				// val3 becomes an annuity due at x + aufschub after the division by its own table
				// value.
				val3 = valueXplusAufschub; // setting for k = 0
				// Summation from 1 until maxK
				double lastNue = abzinsungsfaktor;
				for (int k = 1; k <= maxK; k++) {
					val3 += ausscheideordnung.getValue(x + aufschub + k, gender) * lastNue;
					lastNue *= abzinsungsfaktor;
				}
				val3 /= valueXplusAufschub;
				val3 -= ratenanpassung;
			}
			val2 = dxplusn / dxTilde * val3;
		}

		value1 = val1 - val2;

		// Temporaere Rente ueber a Jahre
		value2 = 0;
		// Second pass: the same computation with only a years, so that subtracting it leaves the
		// years a to a + n - 1.
		aufschub = a;
		val1 = 0;

		if (!nuexValid)
		{
			nuex = MathUtils.pow(abzinsungsfaktor, x);
			nuexValid = true;
		}
		if (x + 1 <= omega) {
			double lastNue = nuex * abzinsungsfaktor; // v^(x+1)
			for (int i = x + 1; i <= omega; i++) {
				val1 += ausscheideordnung.getValue(i, gender) * lastNue; // Zaehler
				lastNue *= abzinsungsfaktor;
			}
		}
		if (dxTilde == 0) {
			// Avoid 0 divisor.
			// dxTilde = 0 is correct for the Korrekturfaktor.
		} else {
			val1 = val1 / dxTilde + t / T - ratenanpassung;
		}

		// Der Barwertfaktor fuer den aufgeschobenen Rentenanteil wird ermittelt
		val2 = 0;
		if (aufschub == 0) {
			if (!nuexValid) {
				nuex = MathUtils.pow(abzinsungsfaktor, x);
			}
			if (x + 1 <= omega) {
				double lastNue = nuex * abzinsungsfaktor;
				for (int i = x + 1; i <= omega; i++) {
					val2 += ausscheideordnung.getValue(i, gender) * lastNue;
					lastNue *= abzinsungsfaktor;
				}
			}
			if (dxTilde == 0) {
				// Avoid 0 divisor.
				// dxTilde = 0 is correct for the Korrekturfaktor.
			} else {
				val2 = val2 / dxTilde + t / T - ratenanpassung;
			}
		} else if (aufschub + age.getYears() > omega) {
			val2 = 0;
		} else {
			Double valueXplusAufschub = ausscheideordnung.getValue(x + aufschub, gender);
			double dxplusn = valueXplusAufschub * MathUtils.pow(abzinsungsfaktor, x + aufschub);
			double val3 = 0.0;
			if (x + aufschub > omega) {
				val3 = 0;
			} else {
				int maxK = omega - x - aufschub;
				val3 = ausscheideordnung.getValue(age.getYears() + aufschub, gender); // setting for k = 0
				// Summation from 1 until maxK
				double lastNue = abzinsungsfaktor;
				for (int k = 1; k <= maxK; k++) {
					val3 += ausscheideordnung.getValue(x + aufschub + k, gender) * lastNue;
					lastNue *= abzinsungsfaktor;
				}
				val3 /= valueXplusAufschub;
				val3 -= ratenanpassung;
			}
			val2 = dxplusn / dxTilde * val3;
		}

		value2 = val1 - val2;
		return value1 - value2 ; // Um a Jahre aufgeschobene, n Jahre temporaere Rente
	}
}
