package ag.leonardo.core.api.utils;

import ag.leonardo.core.model.Periodicity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ZinsUtils {

	/**
	 * The interest is fixed at 5% a year on a 365-day year, whatever the leap year.
	 */
	private static final double SCHADENS_ZINS = 0.05;

	private static final int TAGE_PRO_JAHR = 365;

	/**
	 * Periodizitaet fuer die interne Zinsberechnung.
	 */
	public enum ZinsUtilInternalPeriodicity {
		/**
		 * Zinsrechnung wird auf Tagesbasis durchgerechnet.
		 */
		DAILY,
		/**
		 * Zinsrechnung wird auf Monatsbasis durchgerechnet
		 */
		MONTHLY
	}

	// Protect main util class from being instantiated.
	private ZinsUtils() {
	}

	/**
	 * Der Zinsdiskontierungsfaktor ist das Reziproke des Aufzinsungsfaktors
	 * 
	 * @param zinsfuss
	 *            Zins in Prozent
	 * 
	 * @return Abzinsungsfaktor
	 */
	public static double getAbzinsungsfaktor(double zinsfuss) {
		return 1d / getAufzinsungsfaktor(zinsfuss);
	}

	/**
	 * 
	 * @param zinsfuss
	 *            Zinsen in Prozent
	 * 
	 * @return Zinssatz
	 */
	public static double getZinssatz(double zinsfuss) {
		return zinsfuss / 100d;
	}

	/**
	 * 
	 * @param zinsfuss
	 *            Zinsfuss Prozent
	 * 
	 * @return Aufzinsungsfaktor
	 */
	public static double getAufzinsungsfaktor(double zinsfuss) {
		return 1d + getZinssatz(zinsfuss);
	}

	/**
	 * 
	 * @param zinsperiode
	 *            Zinsperiode - Monatlich, vierteljaehrlich, halbjaehrlich, jaehrlich - sind
	 *            erlaubt
	 * 
	 * @return Anzahl Termine pro Jahr
	 * 
	 */
	public static int calculateTermineProJahr(Periodicity zinsperiode) {
		return switch (zinsperiode) {
		case MONATLICH -> {
			yield 12;
		}
		case VIERTELJAEHRLICH -> {
			yield 4;
		}
		case HALBJAEHRLICH -> {
			yield 2;
		}
		case JAEHRLICH -> {
			yield 1;
		}
		};
	}

	public static void addZinsDate(List<Calendar> calendarList, Calendar zinsDate) {
		// Calendar.equals compares the instant and the calendar settings, so an equal boundary is
		// stored only once.
		if (!calendarList.contains(zinsDate)) {
			calendarList.add(zinsDate);
		}
	}

	public static void collectZinsYears(List<Calendar> calendarList, Calendar calendarFrom, Calendar calendarTill) {
		// Adds 1 Jan of every year after the start year, up to and including the year of
		// calendarTill. Example: 10 May 2021 to 1 Mar 2023 adds 1 Jan 2022 and 1 Jan 2023.
		Calendar jahresanfang = firstOfJanuaryAfter(calendarFrom);
		while (jahresanfang.get(Calendar.YEAR) <= calendarTill.get(Calendar.YEAR)) {
			ZinsUtils.addZinsDate(calendarList, jahresanfang);
			jahresanfang = nextYear(jahresanfang);
		}
	}

	/**
	 * Berechnet den Verzugszins für einen Betrag vom Zeitpunkt bis Stichtag (day granularity)
	 * 
	 * @param b
	 *            Betrag
	 * @param von
	 *            Datum von Zeitpunkt
	 * @param bis
	 *            Datum Stichtag
	 * 
	 * @return Verzugszins
	 * 
	 */
	public static Number calculateZins(Number b, Calendar von, Calendar bis) {
		if (b == null) {
			// A missing amount bears no interest.
			return 0.0;
		}
		int anzTage = DateUtils.calculateNumberOfDays(von, bis);
		return toZins(anzTage * b.doubleValue());
	}

	public static Number calculateZins(Number b, ZinsUtilInternalPeriodicity zinsperiode, Calendar von, Calendar bis,
			Calendar stichtag) {
		return calculateZins(b, Double.valueOf(0), zinsperiode, von, bis, stichtag);
	}

	public static Number calculateZins(Number b, Double aufwertung, ZinsUtilInternalPeriodicity zinsperiode,
			Calendar von, Calendar bis, Calendar stichtag) {
		// This fails at once, before any boundary is collected.
		Objects.requireNonNull(zinsperiode, "periodicity must not be null");
		List<Calendar> zinsgrenzen = collectPeriodBoundaries(von, bis);
		// aufwertung is a percentage. A value of 0 gives a factor of 1, so no revaluation takes
		// place.
		double aufzinsungsFaktor = getAufzinsungsfaktor(aufwertung);
		double gesammtZins = 0.0;
		// Each interval between neighbouring boundaries is one period. The amount is compounded
		// once per earlier period, so period 0 uses the plain amount.
		for (int periode = 0; periode < zinsgrenzen.size() - 1; periode++) {
			final double aufgewerteterBetrag = b.doubleValue() * Math.pow(aufzinsungsFaktor, periode);
			gesammtZins += calculateZinsnummer(aufgewerteterBetrag, zinsperiode, zinsgrenzen.get(periode),
					zinsgrenzen.get(periode + 1), stichtag);

		}
		return toZins(gesammtZins);
	}

	/**
	 * Berechnet die Periodengrenzen für einen gegebenen Zeitraum
	 * 
	 * @param von
	 * @param bis
	 * @return Periodengrenzen
	 */
	private static List<Calendar> collectPeriodBoundaries(Calendar von, Calendar bis) {
		List<Calendar> zinsgrenzen = new ArrayList<>();
		zinsgrenzen.add(von);
		// add day to end date
		zinsgrenzen.add(endeDerPeriode(bis));
		collectZinsYears(zinsgrenzen, von, bis);
		// Sorting places the 1 Jan boundaries between von and the shifted end.
		Collections.sort(zinsgrenzen);
		return zinsgrenzen;
	}

	private static Calendar endeDerPeriode(Calendar bis) {
		// This works on a clone, so the caller's bis is left unchanged.
		Calendar leonardoBis = (Calendar) bis.clone();
		leonardoBis.add(Calendar.DAY_OF_YEAR, 1);
		return leonardoBis;
	}

	private static double calculateZinsnummer(final double b, final ZinsUtilInternalPeriodicity zinsperiode, Calendar von,
			Calendar bis, Calendar stichtag) {
		// The durations are measured from the period end and from the period start up to the
		// Stichtag. They are passed to sumM2N as its bounds.
		int kuerzesteZinsdauer = DateUtils.calculateNumberOfDays(bis, stichtag) + 1;
		int laengsteZinsdauer = DateUtils.calculateNumberOfDays(von, stichtag);
		return calculateTagesbetrag(b, zinsperiode, von, bis)
				* MathUtils.sumM2N(kuerzesteZinsdauer, laengsteZinsdauer);
	}

	private static double calculateTagesbetrag(double b, ZinsUtilInternalPeriodicity zinsperiode, Calendar von,
			Calendar bis) {
		double tagesbetrag;
		if (zinsperiode == ZinsUtilInternalPeriodicity.DAILY) {
			tagesbetrag = b;
		} else { // monatlich
			int tage = DateUtils.calculateNumberOfDays(von, bis);
			// A zero-day period would divide by zero, so it contributes nothing.
			if (tage == 0) {
				tagesbetrag = 0.0;
			} else {
				// In the monthly case, the monthly amount times the months is spread evenly over
				// the days of the period.
				tagesbetrag = b * countMonate(von, bis) / tage;
			}
		}
		return tagesbetrag;
	}

	private static int countMonate(Calendar von, Calendar bis) {
		int monate = DateUtils.calculateNumberOfMonths(von, bis);
		// bis is the day after the period, so an end on the 1st of a month, such as a 1 Jan
		// boundary, does not count that month.
		if (bis.get(Calendar.DAY_OF_MONTH) != 1) {
			return monate;
		} else {
			return monate - 1;
		}
	}

	private static double toZins(double zinsnummer) {
		// Example: 1000 owed for 73 days gives 73000 / 365 * 0.05 = 10.
		return zinsnummer / TAGE_PRO_JAHR * SCHADENS_ZINS;
	}

	private static Calendar firstOfJanuaryAfter(Calendar date) {
		// This works on a clone. The time of day of the date is kept.
		Calendar jahresanfang = (Calendar) date.clone();
		jahresanfang.set(Calendar.MONTH, Calendar.JANUARY);
		jahresanfang.set(Calendar.DAY_OF_MONTH, 1);
		jahresanfang.add(Calendar.YEAR, 1);
		return jahresanfang;
	}

	private static Calendar nextYear(Calendar date) {
		Calendar jahresanfang = (Calendar) date.clone();
		jahresanfang.add(Calendar.YEAR, 1);
		return jahresanfang;
	}

}
