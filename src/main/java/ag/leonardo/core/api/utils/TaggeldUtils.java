package ag.leonardo.core.api.utils;

import ag.leonardo.core.util.PeriodenBetrag;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Static helpers for spreading annual amounts over dated periods and for working out the surplus
 * of claims over the cap of costs and lost earnings.
 */
public class TaggeldUtils {

	private TaggeldUtils() {
	}

	/**
	 * Berechnet den Verdienstausfall im Zeitraum.
	 * 
	 * @param calcFrom
	 *            Datum Beginn Leistung
	 * @param calcTo
	 *            Datum Ende der Leistungen bzw. zum Berechnungszeitpunkt
	 * @param verdienstOhneUnfallProJahr
	 *            Verdienst im Jahr ohne Unfall
	 * @param verdienstTrotzUnfallProJahr
	 *            Verdienst im Jahr mit Unfall
	 * @param famzProJahr
	 *            Anspruchsfaehige Kinderzulagen im Jahr.
	 * @param includeFamz
	 *            Ob Kinderzulagen einbezogen werden sollen
	 * @return Verdienstausfall oder null, wenn kein Jahresbetrag bestimmt werden kann
	 */
	public static Float calculateEntgangenerVerdienst(Date calcFrom, Date calcTo, Integer verdienstOhneUnfallProJahr,
			Integer verdienstTrotzUnfallProJahr, Integer famzProJahr, boolean includeFamz) {
		Number verdienstAusfallProJahr = MathUtils.subtractNumbers(verdienstOhneUnfallProJahr,
				verdienstTrotzUnfallProJahr);
		if (includeFamz) {
			verdienstAusfallProJahr = MathUtils.addNumber(verdienstAusfallProJahr, famzProJahr);
		}
		// A missing or NaN annual loss returns null rather than 0, so callers can tell "cannot be
		// determined" apart from "no loss".
		if (verdienstAusfallProJahr == null || Double.isNaN(verdienstAusfallProJahr.doubleValue())) {
			return null;
		}
		return calculateYearValue(calcFrom, calcTo, verdienstAusfallProJahr);
	}

	/**
	 * Verteilt den Jahresbetrag auf die einzelnen Kalenderjahre im Zeitraum
	 * von-bis.
	 * 
	 * @param von
	 *            Datum Beginn Leistung
	 * @param bis
	 *            Datum Ende der Leistungen bzw. zum Berechnungszeitpunkt
	 * @param jahresbetrag
	 *            der entsprechende Jahresbetrag - nicht Monatsbetrag jeweils * 12
	 * @return die Summe der entsprechend gewichteten Jahresbetraege
	 */
	public static Float calculateYearValue(Date von, Date bis, Number jahresbetrag) {
		if (jahresbetrag == null || Double.isNaN(jahresbetrag.doubleValue())) {
			return null;
		}
		Calendar von2 = Calendar.getInstance();
		von2.setTime(von);
		Calendar bis2 = Calendar.getInstance();
		bis2.setTime(bis);
		int yearVon = von2.get(Calendar.YEAR);
		int yearBis = bis2.get(Calendar.YEAR);
		Float result = 0f;
		// Both the first and the last year are included, and each year adds its own day-weighted
		// share. If von lies in a later year than bis, the loop does not run and the result is 0.
		for (int year = yearVon; year <= yearBis; year++) {
			float partofYear = getPartOfTheYear(year, von2, bis2);
			result += (partofYear * jahresbetrag.floatValue());
		}
		return result;
	}

	/**
	 * Verteilt den Jahresbetrag auf die einzelnen Kalenderjahre im Zeitraum
	 * von-bis im MonatsGranularitaet
	 * 
	 * @param von
	 *            von
	 * @param bis
	 *            bis
	 * @param jahresbetrag
	 *            der entsprechende Jahresbetrag - nicht Monatsbetrag jeweils * 12
	 * @return der entsprechend gewichtete Jahresbetrag
	 */
	public static Float calculateYearValueMonthGranularity(Date von, Date bis, Number jahresbetrag) {
		if (jahresbetrag == null || Double.isNaN(jahresbetrag.doubleValue())) {
			return null;
		}
		Calendar von2 = Calendar.getInstance();
		von2.setTime(von);
		Calendar bis2 = Calendar.getInstance();
		bis2.setTime(bis);
		// The month-granular weighting is left entirely to PeriodenBetrag.
		PeriodenBetrag pb = new PeriodenBetrag(von2, bis2, jahresbetrag, Calendar.MONTH);
		return pb.get().floatValue();
	}

	/**
	 * Returns the share of the given year's days that lies between von and bis. It returns 0 for
	 * years outside that range. Inside the range, the first and last years are cut at von and bis,
	 * and the other years run from 1 Jan to 31 Dec.
	 */
	private static float getPartOfTheYear(int year, Calendar von, Calendar bis) {
		Calendar partialFrom;
		if (year == von.get(Calendar.YEAR)) {
			partialFrom = von;
		} else if (year > von.get(Calendar.YEAR)) {
			partialFrom = new GregorianCalendar(year, Calendar.JANUARY, 1);
		} else {
			return 0.0F;
		}
		Calendar partialTo;
		if (year == bis.get(Calendar.YEAR)) {
			partialTo = bis;
		} else if (year < bis.get(Calendar.YEAR)) {
			partialTo = new GregorianCalendar(year, Calendar.DECEMBER, 31);
		} else {
			return 0.0F;
		}
		// The added day counts the end date itself as a day of the period.
		int daysInYearParticip = DateUtils.calculateNumberOfDays(partialFrom, partialTo) + 1;
		// Dividing by the actual length of the year gives a full calendar year a weight of exactly
		// 1.
		int numberOfDaysOfTheYear = DateUtils.isLeapYear(year) ? 366 : 365;
		return (float) daysInYearParticip / (float) numberOfDaysOfTheYear;
	}

	/**
	 * Kuerzt den Betrag im Verhaeltnis des Ueberschusses zur Summe inklusive Ueberschuss.
	 * 
	 * @param uv
	 *            zu kuerzender Betrag
	 * @param ueberschussTotal
	 *            gesamter Ueberschuss
	 * @param sumUvWithUeberschuss
	 *            Summe inklusive Ueberschuss
	 * 
	 * @return gekuerzter Betrag, oder der unveraenderte Betrag, wenn nichts zu kuerzen ist
	 */
	public static Float reduce(Float uv, Float ueberschussTotal, Float sumUvWithUeberschuss) {
		// A reduction is applied only when both the sum and the surplus are positive. Example: uv
		// 100, surplus 20 and sum 200 give a factor of 0.9 and a result of 90.
		if (sumUvWithUeberschuss > 0 && ueberschussTotal != null && ueberschussTotal > 0) {
			Float faktor = 1 - (ueberschussTotal / sumUvWithUeberschuss);
			return uv * faktor;
		}
		return uv;
	}

	/**
	 * Surplus = (invaliditetstaggeld + unfallbedingterVerdienstausfall) - (mehrkosten +
	 * nebenkostenersatz + verdienstausfall). It is not clamped, so it can be negative. A null
	 * difference gives 0. Example: claims of 1000 against a cap of 800 give 200.
	 */
	public static Float calculateUeberschuss(Float invaliditetstaggeld,
			Float unfallbedingterVerdienstausfall, Integer mehrkosten, Integer nebenkostenersatz,
			Float verdienstausfall) {
		Number anspruch = MathUtils.addNumber(invaliditetstaggeld, unfallbedingterVerdienstausfall);
		Number grenze = MathUtils.addNumber(MathUtils.addNumber(mehrkosten, nebenkostenersatz), verdienstausfall);
		Number ueberschuss = MathUtils.subtractNumbers(anspruch, grenze);
		return ueberschuss == null ? 0 : ueberschuss.floatValue();
	}

}
