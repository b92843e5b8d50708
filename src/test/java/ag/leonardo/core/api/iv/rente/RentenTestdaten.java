/*
 * Gives the pension tests their input records, calendar dates with no time of day, and assertions.
 * These compare a main pension with the minimum-pension range of its year, or a derived pension
 * with a share of the main pension.
 */
package ag.leonardo.core.api.iv.rente;

import java.util.Calendar;

/**
 * Caller-side stand-ins shared by the pension tests: persons, dynamisation settings and dates.
 */
final class RentenTestdaten {
	private RentenTestdaten() {
	}

	/** A person as a caller hands it in; the accessor names are those of the interface. */
	record Pers(String getID, Typ getTyp, Calendar getGeburtsdatum, Calendar getRentenbeginn,
			Calendar getRentenende, Geschlecht getGeschlecht) implements Person {
	}

	/**
	 * Component order is: dynamised flag, first year, periodicity, percent, last year.
	 */
	record Dyn(boolean isDynamisiert, Integer getFirstDynamisierungYear, Periodicity getDynamisierungPeriodicity,
			Double getDynamisierungPercent, Integer getLastDynamisierungYear) implements IvRenteInputDynamisierung {
	}

	/**
	 * Not dynamised, with no first year. Percent 0 and last year 2100 are filled in anyway.
	 */
	static final Dyn KEINE_DYNAMISIERUNG = new Dyn(false, null, IvRenteInputDynamisierung.Periodicity.JAHR, 0d, 2100);

	/** Midnight of the given day (month 1 to 12). */
	static Calendar cal(int jahr, int monat, int tag) {
		Calendar c = Calendar.getInstance();
		// clear() drops the current time first, so two calls for the same day give equal
		// Calendars. Without it, equals in the tests would also compare the milliseconds of
		// creation.
		c.clear();
		// Calendar counts months from 0, hence monat - 1.
		c.set(jahr, monat - 1, tag);
		return c;
	}

	static int jahr(Calendar c) {
		return c.get(Calendar.YEAR);
	}

	/** Asserts that a main pension lies between the minimum and the maximum pension of its year. */
	static void assertZwischenMinUndMax(int betrag, int jahr) {
		int r0 = MinimalrenteTableUtility.getMinimalRenteOnYear(jahr);
		// The range [R0, 2 R0] is inclusive, with R0 the minimum pension of the given year from
		// the table.
		org.junit.jupiter.api.Assertions.assertTrue(betrag >= r0 && betrag <= 2 * r0,
				betrag + " not within [" + r0 + ", " + 2 * r0 + "] in " + jahr);
	}

	/** Asserts that a derived pension is the given share of the main pension, give or take one franc. */
	static void assertAnteil(double anteil, int hauptrente, Integer betrag) {
		org.junit.jupiter.api.Assertions.assertNotNull(betrag);
		// The delta of 1.0 absorbs rounding to whole francs. 0.3 * 1355 = 406.5 accepts both 406
		// and 407.
		org.junit.jupiter.api.Assertions.assertEquals(anteil * hauptrente, betrag, 1.0,
				"share " + anteil + " of " + hauptrente);
	}
}
