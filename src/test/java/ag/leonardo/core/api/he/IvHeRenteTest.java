/*
 * Checks the helplessness allowance two ways and requires them to agree: RentenUtils looks it up
 * from grade and residence labels in German or French, and IvHeRente.getBetrag works from enums.
 * It then covers the monthly base amount, the intensive-care supplement rates and dynamisation.
 */
package ag.leonardo.core.api.he;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import ag.leonardo.core.api.iv.rente.IvRenteInputDynamisierung;
import ag.leonardo.core.api.iv.rente.IvRenteInputDynamisierung.Periodicity;
import ag.leonardo.core.api.iv.rente.RentenUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class IvHeRenteTest {

	/**
	 * The record's component names match the interface's accessor names, so the record implements
	 * IvRenteInputDynamisierung without a body.
	 */
	record Dyn(boolean isDynamisiert, Integer getFirstDynamisierungYear, Periodicity getDynamisierungPeriodicity,
			Double getDynamisierungPercent, Integer getLastDynamisierungYear) implements IvRenteInputDynamisierung {
	}

	/**
	 * Takes a 1-based month and subtracts 1 to fit GregorianCalendar's 0-based months.
	 */
	private static Calendar cal(int jahr, int monat, int tag) {
		return new GregorianCalendar(jahr, monat - 1, tag);
	}

	/** Severe helplessness at home in 2025 is 80 % of the maximum pension 2520: 2016 a month. */
	@Test
	void hilflosenentschaedigungIv() {
		assertEquals(2016, RentenUtils.getHilflosenentschaedigung(cal(2025, 3, 1), "schwer", "zu Hause"));
		// Medium grade at home is half of 2520, 1260; severe grade in a home is a fifth, 504; and
		// a hospital stay yields 0.
		assertEquals(1260, RentenUtils.getHilflosenentschaedigung(cal(2025, 3, 1), "mittel", "zu Hause"));
		assertEquals(504, RentenUtils.getHilflosenentschaedigung(cal(2025, 3, 1), "schwer", "Heim"));
		assertEquals(912, RentenUtils.getHilflosenentschaedigung(cal(2010, 3, 1), "schwer", "Heim"));
		assertEquals(0, RentenUtils.getHilflosenentschaedigung(cal(2025, 3, 1), "schwer", "Spital"));
		// the French labels
		assertEquals(504, RentenUtils.getHilflosenentschaedigung(cal(2025, 3, 1), "grave", "home"));
		assertEquals(1260, RentenUtils.getHilflosenentschaedigung(cal(2025, 3, 1), "moyenne", "à domicile"));
		assertEquals(2016f, IvHeRente.getBetrag(cal(2025, 3, 1).getTime(), IvHeGrad.SCHWER, false));

		// Both ways (minimum pension table and maximum pension table) agree in every year and case.
		String[] grade = {"leicht", "mittel", "schwer"};
		// Checks 1 July of every year from 1993 to 2026, for each grade and both residence cases.
		for (int jahr = 1993; jahr <= 2026; jahr++) {
			for (int g = 0; g < 3; g++) {
				for (boolean heim : new boolean[] {false, true}) {
					Calendar datum = cal(jahr, 7, 1);
					int erwartet = RentenUtils.getHilflosenentschaedigung(datum, grade[g], heim ? "Heim" : "zu Hause");
					// IvHeGrad.values()[g] assumes the first three constants follow the order of
					// grade, and a delta of 0.0 means both amounts must match exactly.
					assertEquals(erwartet, IvHeRente.getBetrag(datum.getTime(), IvHeGrad.values()[g], heim), 0.0,
							jahr + " " + grade[g] + " " + heim);
				}
			}
		}
		// Grade KEINE and a null date both give null rather than 0.
		assertNull(IvHeRente.getBetrag(cal(2025, 3, 1).getTime(), IvHeGrad.KEINE, false));
		assertNull(IvHeRente.getBetrag(null, IvHeGrad.LEICHT, false));
	}

	@Test
	void monatsbetragIntensivpflegezuschlagUndDynamisierung() {
		assertEquals(2520f, IvHeRente.getMonthlyBetrag(2025));
		assertEquals(1880f, IvHeRente.getMonthlyBetrag(1980));
		// A year as late as 2040 yields the same amount as 2025.
		assertEquals(2520f, IvHeRente.getMonthlyBetrag(2040));

		var vor2018 = cal(2017, 12, 31).getTime();
		var ab2018 = cal(2018, 1, 1).getTime();
		// The supplement rates change between 31 December 2017 and 1 January 2018, so these two
		// dates fall on either side of the switch.
		assertEquals(0.2f, IvHeRente.getZuschlagPercent(IvHeIntensivpflegezuschlag.MIND_4_STUNDEN, vor2018));
		assertEquals(0.7f, IvHeRente.getZuschlagPercent(IvHeIntensivpflegezuschlag.MIN_6_STUNDEN, ab2018));
		assertEquals(1f, IvHeRente.getZuschlagPercent(IvHeIntensivpflegezuschlag.MIND_8_STUNDEN, ab2018));
		assertEquals(0f, IvHeRente.getZuschlagPercent(IvHeIntensivpflegezuschlag.KEINE_ANGABE, ab2018));
		// 1764 is 70 % of 2520.
		assertEquals(1764f, IvHeRente.getZuschlagBetrag(IvHeRente.getMonthlyBetrag(2025), 0.7f));

		Dyn zweiProzentAlle2Jahre = new Dyn(true, 2022, Periodicity.ZWEI_JAHRE, 2d, 2030);
		// With a two-year period from 2022, 2021 gets no raise, 2023 gets one (2022) and 2024 gets
		// two (2022 and 2024): 2016 * 1.02 * 1.02 is about 2097.45.
		assertEquals(2016f, IvHeRente.dynamisiere(2021, 2016f, zweiProzentAlle2Jahre));
		assertEquals(2016 * 1.02f, IvHeRente.dynamisiere(2023, 2016f, zweiProzentAlle2Jahre), 0.01);
		assertEquals(2016 * 1.02f * 1.02f, IvHeRente.dynamisiere(2024, 2016f, zweiProzentAlle2Jahre), 0.01);
		// With isDynamisiert false the amount comes back unchanged, whatever the other fields
		// hold.
		assertEquals(2016f, IvHeRente.dynamisiere(2024, 2016f, new Dyn(false, 2022, Periodicity.JAHR, 2d, 2030)));
	}
}
