/*
 * Computes the AHV retirement age and the date that age is reached, from sex and birth date.
 * getCalendar gives the start date: the first of the month after birth, plus a fixed span. get
 * measures the age between birth and that date and rounds it. getOldAHVage gives whole years
 * without the 1961–1963 month steps.
 */
package ag.leonardo.core.api.iv.rente;

import ag.leonardo.core.api.utils.DateUtils;

import java.util.Calendar;

public class AHValter {
	
	private AHValter() {
		// utility-Klasse, keine default Instanz
	}


	public static Integer get(Person.Geschlecht geschlecht, Calendar geburtsdatum) {
		// AHV-Alter berechnen
		if (geburtsdatum == null) {
			if (geschlecht == Person.Geschlecht.MAENNLICH) {
				return 65;
			} else if (geschlecht == Person.Geschlecht.WEIBLICH) {
				return 64;
			}
		}
		double alter = DateUtils.calculateAlterAsDouble(geburtsdatum, getCalendar(geschlecht, geburtsdatum));
		return (int) Math.round(alter);
	}
	
	public static Calendar getCalendar(Person.Geschlecht geschlecht, Calendar geburtsdatum) {
		if (geburtsdatum == null) {
			return null;
		}
		// A clone, so the caller's birth date is not shifted by the adds below.
		Calendar ahvCal = (Calendar)geburtsdatum.clone();
		
		// Beginn am ersten Tag des Folgemonats
		ahvCal.add(Calendar.MONTH, 1);
		ahvCal.set(Calendar.DAY_OF_MONTH, 1);

		if (geschlecht == Person.Geschlecht.MAENNLICH) {
			ahvCal.add(Calendar.YEAR, 65);
		} else if (geschlecht == Person.Geschlecht.WEIBLICH) {
			int lYear = geburtsdatum.get(Calendar.YEAR);
			if (lYear < 1939) {
				ahvCal.add(Calendar.YEAR, 62);
			} else if (lYear < 1942) {
				ahvCal.add(Calendar.YEAR, 63);
			} else if (lYear < 1961) {
				ahvCal.add(Calendar.YEAR, 64);
			} else if (lYear == 1961) {
				ahvCal.add(Calendar.YEAR, 64);
				ahvCal.add(Calendar.MONTH, 3);
			} else if (lYear == 1962) {
				ahvCal.add(Calendar.YEAR, 64);
				// Example: a woman born in May 1962 starts on the first of June, then 64 years and
				// 6 months later lands on a first of December.
				ahvCal.add(Calendar.MONTH, 6);
			} else if (lYear == 1963) {
				ahvCal.add(Calendar.YEAR, 64);
				ahvCal.add(Calendar.MONTH, 9);
			} else {
				ahvCal.add(Calendar.YEAR, 65);
			}
		}

		return ahvCal;
	}

	
	public static Integer getOldAHVage(Person.Geschlecht geschlecht, Calendar geburtsdatum) {
		// 64 is the default for a sex that is neither value and for women without a birth date.
		int alter = 64;
		if (geschlecht == Person.Geschlecht.MAENNLICH) {
			alter = 65;
		} else if (geschlecht == Person.Geschlecht.WEIBLICH) {
			if (geburtsdatum == null) {
				alter = 64;
			} else {
				int lYear = geburtsdatum.get(Calendar.YEAR);
				if (lYear < 1939) {
					alter = 62;
				} else if (lYear < 1942) {
					alter = 63;
				} else {
					alter = 64;
				}
			}
		}
		return alter;
	}


}
