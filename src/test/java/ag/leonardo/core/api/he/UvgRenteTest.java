/*
 * Checks the UvgRente helpers. These cover the pension share from degree, year and dates, and the
 * cost-of-living allowance from a table clamped to 2000 to 2026. They also cover the monthly
 * amount with that allowance and the choice between a regular, complementary or no pension from
 * three amounts.
 */
package ag.leonardo.core.api.he;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class UvgRenteTest {

	/**
	 * Both helpers take 1-based months and shift them to GregorianCalendar's 0-based months.
	 */
	private static Calendar cal(int jahr, int monat, int tag) {
		return new GregorianCalendar(jahr, monat - 1, tag);
	}

	private static Date datum(int jahr, int monat, int tag) {
		return cal(jahr, monat, tag).getTime();
	}

	/**
	 * Accident in 2010, pension from March 2018 (more than five years later, so the reference year
	 * is 2017): 75 % of a full 4000 is raised by the allowances of 2023 (2.8 %) and 2025 (1.7 %), 4.5 %.
	 */
	@Test
	void uvgRenteMitTeuerungszulagen() {
		Calendar unfall = cal(2010, 5, 1);
		Date beginn = datum(2018, 3, 1);
		// A 68 % degree with 2018 as the year gives a share of 0.75, whereas
		// rentenanteilMonatsrenteUndRententyp expects 1 for 68 % in 2003.
		float teil = UvgRente.getRentePart(68f, 2018, beginn, datum(2040, 1, 1), beginn);
		assertEquals(0.75f, teil);
		Float teuerung = UvgRente.getTeuerung(cal(2025, 6, 1), null, UvgRente.REGULAR_UV_RENTE_TYPE, beginn, unfall);
		assertEquals(4.5f, teuerung);
		// 4000 * 0.75 = 3000, and raising that by 4.5 % gives 3135.
		assertEquals(3135f, UvgRente.getMonthlyRente(4000 * teil, teuerung), 0.001);
		// before the first allowance after 2017 there is none
		assertEquals(0f, UvgRente.getTeuerung(cal(2022, 6, 1), null, UvgRente.REGULAR_UV_RENTE_TYPE, beginn, unfall));
		// a pension starting within five years keeps the accident year, which has the 2011 allowance too
		assertEquals(4.9f, UvgRente.getTeuerung(cal(2025, 6, 1), null, UvgRente.REGULAR_UV_RENTE_TYPE,
				datum(2012, 3, 1), unfall));
		// complementary pensions count from the year before the first crossing
		assertEquals(1.7f, UvgRente.getTeuerung(cal(2025, 6, 1), datum(2024, 6, 1),
				UvgRente.COMPLEMENTARY_UV_RENTE_TYPE, beginn, unfall));
		// A null pension start gives null rather than 0.
		assertNull(UvgRente.getTeuerung(cal(2025, 6, 1), null, UvgRente.REGULAR_UV_RENTE_TYPE, null, unfall));
		// The insured-earnings allowance up to 2024 is 2.8 for a start in 2018 and 3.1 for a start
		// in 2012 with the accident in 2010; with no end date it is 0.
		assertEquals(2.8f, UvgRente.getVersicherterverdienstTeuerung(beginn, datum(2024, 1, 1), unfall));
		assertEquals(3.1f, UvgRente.getVersicherterverdienstTeuerung(datum(2012, 3, 1), datum(2024, 1, 1), unfall));
		assertEquals(0f, UvgRente.getVersicherterverdienstTeuerung(beginn, null, unfall));
	}

	@Test
	void teuerungstabelleWirdAmRandBegrenzt() {
		assertEquals(2000, UvgRente.getFirstTeuerungYear());
		assertEquals(2026, UvgRente.getLastTeuerungYear());
		// Reference years and years outside the table are clamped to its ends, so 1990 to 2035
		// gives the same 14.9 as 2000 to 2026.
		assertEquals(14.9f, UvgRente.getTeuerung(2000, 2026));
		assertEquals(UvgRente.getTeuerung(2000, 2026), UvgRente.getTeuerung(1990, 2035));
		// From a year to itself there is no allowance.
		assertEquals(0f, UvgRente.getTeuerung(2026, 2026));
		// the allowance never falls as the years pass, and is lower for later reference years
		for (int ref = 2000; ref <= 2026; ref++) {
			for (int jahr = 2001; jahr <= 2026; jahr++) {
				float t = UvgRente.getTeuerung(ref, jahr);
				// For every reference year and year, the allowance must be non-negative, no lower
				// than in the year before, and no higher than for the previous reference year.
				assertTrue(t >= UvgRente.getTeuerung(ref, jahr - 1) && t >= 0, ref + "/" + jahr);
				assertTrue(ref == 2000 || t <= UvgRente.getTeuerung(ref - 1, jahr), ref + "/" + jahr);
			}
		}
	}

	@Test
	void rentenanteilMonatsrenteUndRententyp() {
		Date ahv = datum(2040, 1, 1);
		Date von = datum(2020, 1, 1);
		// With the third and fourth dates equal, the share is 1 even at 30 %.
		assertEquals(1f, UvgRente.getRentePart(30f, 2040, ahv, ahv, von));
		// Below 40 % there is no share, and a null degree counts the same.
		assertEquals(0f, UvgRente.getRentePart(39.9f, 2020, von, ahv, von));
		assertEquals(0f, UvgRente.getRentePart(null, 2020, von, ahv, von));
		assertEquals(0.25f, UvgRente.getRentePart(40f, 2020, von, ahv, von));
		assertEquals(0.5f, UvgRente.getRentePart(59.9f, 2020, von, ahv, von));
		// At 65 % the year decides the share: 0.5 in 2003 and 0.75 in 2004.
		assertEquals(0.5f, UvgRente.getRentePart(65f, 2003, von, ahv, von));
		assertEquals(0.75f, UvgRente.getRentePart(65f, 2004, von, ahv, von));
		assertEquals(1f, UvgRente.getRentePart(68f, 2003, von, ahv, von));
		assertEquals(1f, UvgRente.getRentePart(66.7f, 2003, von, ahv, von));
		// With the last date in 2003, 68 % in 2010 still gets the full share.
		assertEquals(1f, UvgRente.getRentePart(68f, 2010, von, ahv, datum(2003, 6, 1)));
		assertEquals(1f, UvgRente.getRentePart(70f, 2020, von, ahv, von));

		// 1000 * 1.01233 = 1012.33, so the expected 1012.35 shows the result is rounded to 0.05; a
		// null allowance leaves the amount as it is, and a null amount gives null.
		assertEquals(1012.35f, UvgRente.getMonthlyRente(1000f, 1.233f), 0.001);
		assertEquals(1000f, UvgRente.getMonthlyRente(1000f, null));
		assertNull(UvgRente.getMonthlyRente(null, 1f));

		// The three amounts pick the type: 3500, 4000, 3000 gives none; 2500, 3500, 3000 gives
		// complementary; 1000, 2000, 3000 gives regular; and all null falls back to regular.
		assertEquals(UvgRente.NO_UV_RENTE_TYPE, UvgRente.getRenteType(3500f, 4000f, 3000f));
		assertEquals(UvgRente.COMPLEMENTARY_UV_RENTE_TYPE, UvgRente.getRenteType(2500f, 3500f, 3000f));
		assertEquals(UvgRente.REGULAR_UV_RENTE_TYPE, UvgRente.getRenteType(1000f, 2000f, 3000f));
		assertEquals(UvgRente.REGULAR_UV_RENTE_TYPE, UvgRente.getRenteType(null, null, null));
	}
}
