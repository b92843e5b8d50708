/*
 * Runs DeathAhvRentenRechnerRentenbetrag from a given monthly amount. It checks how that amount
 * follows the table raises, the widow's and orphan's shares, the full-orphan case, the
 * independence of successive calls and dynamisation. rechne fixes every input except the persons
 * and the full-orphan flag: Rechnungstag 1 July 2026, death 1 June 2019, 2000 a month from 2020 at
 * 100 %, and last benefit date 1 January 2031.
 */
package ag.leonardo.core.api.iv.rente;

import static ag.leonardo.core.api.iv.rente.RentenTestdaten.KEINE_DYNAMISIERUNG;
import static ag.leonardo.core.api.iv.rente.RentenTestdaten.assertAnteil;
import static ag.leonardo.core.api.iv.rente.RentenTestdaten.cal;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import ag.leonardo.core.api.iv.rente.Person.Geschlecht;
import ag.leonardo.core.api.iv.rente.Person.Typ;
import ag.leonardo.core.api.iv.rente.RentenTestdaten.Dyn;
import ag.leonardo.core.api.iv.rente.RentenTestdaten.Pers;
import ag.leonardo.core.api.type.RechnungsgrundlagenType;

import java.util.Calendar;
import java.util.List;

import org.junit.jupiter.api.Test;

class DeathAhvRentenRechnerRentenbetragTest {

	record Periode(Calendar getVon, Integer getAnteilErwerb) implements DeathAhvRenteInputRentenbetragPeriode {
	}

	record Input(Calendar getRechnungstag, Calendar getUnfalltag, List<Person> getBeteiligtePersonen,
			IvRenteInputDynamisierung getDynamisierung, Integer getRentenbetrag,
			List<DeathAhvRenteInputRentenbetragPeriode> getRentenbetragInputPerioden, List<Calendar> getWeiterePerioden,
			RechnungsgrundlagenType getRechnungsgrundlagen, Calendar getLeistungenLastDate, boolean isFullOrphan)
			implements DeathAhvRenteInputRentenbetrag {
	}

	/**
	 * The deceased has no pension start or end, so only the survivors' dates shape the periods.
	 */
	private static final Pers VERSTORBENER = new Pers("v", Typ.VERSICHERTE_PERSON, cal(1975, 5, 10), null, null,
			Geschlecht.MAENNLICH);
	/**
	 * The child's pension ends on 1 May 2030, which becomes a period boundary below.
	 */
	private static final Pers KIND = new Pers("k", Typ.KIND, cal(2012, 4, 2), cal(2020, 1, 1), cal(2030, 5, 1),
			Geschlecht.WEIBLICH);

	private static List<RentenbetragOutputPeriode> rechne(List<Person> personen, boolean vollwaise) {
		Input input = new Input(cal(2026, 7, 1), cal(2019, 6, 1), personen, KEINE_DYNAMISIERUNG, 2000,
				List.of(new Periode(cal(2020, 1, 1), 100)), null, RechnungsgrundlagenType.RG_2020, cal(2031, 1, 1),
				vollwaise);
		return new DeathAhvRentenRechnerRentenbetrag().getRenten(input).getRentenbetragOutputPerioden();
	}

	/** A given 2000 a month from 2020 follows the pension raises of the table; widow 80 %, orphan 40 %. */
	@Test
	void witwenUndWaisenrenteAusRentenbetrag() {
		Pers witwe = new Pers("w", Typ.PARTNER, cal(1978, 3, 15), cal(2020, 1, 1), cal(2031, 1, 1), Geschlecht.WEIBLICH);
		List<RentenbetragOutputPeriode> perioden = rechne(List.of(VERSTORBENER, witwe, KIND), true);

		// The boundaries are the start, the raise years 2021, 2023 and 2025, the Rechnungstag and
		// the child's end date.
		assertEquals(List.of("2020-01-01", "2021-01-01", "2023-01-01", "2025-01-01", "2026-07-01", "2030-05-01"),
				perioden.stream().map(p -> String.format("%tF", p.getVon())).toList());
		// 2000 raised by the changes of 2021 (0.84 %), 2023 (2.51 %) and 2025 (2.86 %).
		int[] erwartet = {2000, 2017, 2067, 2127, 2127, 2127};
		for (int i = 0; i < perioden.size(); i++) {
			List<Rente> renten = perioden.get(i).getRenten();
			int haupt = renten.get(0).getBetrag();
			assertEquals(erwartet[i], haupt, 1);
			assertAnteil(0.8, haupt, renten.get(1).getBetrag());
			// From the sixth period, starting 1 May 2030, the child's pension has ended and its
			// amount is null.
			if (i < 5) {
				// a widow is left, so the child is a half orphan despite the flag
				assertAnteil(0.4, haupt, renten.get(2).getBetrag());
			} else {
				assertNull(renten.get(2).getBetrag());
			}
		}
	}

	@Test
	void vollwaiseErhaeltAchtzigProzent() {
		// With only the deceased and the child and the flag set, there are two pensions and the
		// child gets 80 % of the main one.
		List<RentenbetragOutputPeriode> perioden = rechne(List.of(VERSTORBENER, KIND), true);
		List<Rente> renten = perioden.getFirst().getRenten();
		assertEquals(2, renten.size());
		assertAnteil(0.8, renten.get(0).getBetrag(), renten.get(1).getBetrag());
	}

	/** A second call on the same calculator leaves the first output as it was. */
	@Test
	void zweiterAufrufLaesstErstesErgebnis() {
		// The first output is read only after the second call, so any state the calculator kept
		// between calls would show up in it.
		DeathAhvRentenRechnerRentenbetrag rechner = new DeathAhvRentenRechnerRentenbetrag();
		IvRenteOutput erstes = rechner.getRenten(new Input(cal(2026, 7, 1), cal(2019, 6, 1), List.of(VERSTORBENER),
				KEINE_DYNAMISIERUNG, 2000, List.of(new Periode(cal(2020, 1, 1), 100)), null, RechnungsgrundlagenType.RG_2020,
				cal(2031, 1, 1), false));
		rechner.getRenten(new Input(cal(2026, 7, 1), cal(2021, 6, 1), List.of(VERSTORBENER, KIND), KEINE_DYNAMISIERUNG, 1000,
				List.of(new Periode(cal(2022, 1, 1), 100)), null, RechnungsgrundlagenType.RG_2020, cal(2027, 1, 1), false));
		RentenbetragOutputPeriode erste = erstes.getRentenbetragOutputPerioden().getFirst();
		assertEquals(cal(2020, 1, 1), erste.getVon());
		assertEquals(2000, erste.getRenten().get(0).getBetrag());
	}

	/** 2000 from mid-2019, raised by 2 % a year from 2021 to 2024, then kept. */
	@Test
	void dynamisierungEndetImLetztenDynamisierungsjahr() {
		Input input = new Input(cal(2027, 6, 30), cal(2019, 6, 1), List.of(VERSTORBENER),
				new Dyn(true, 2021, IvRenteInputDynamisierung.Periodicity.JAHR, 2.0, 2024), 2000,
				List.of(new Periode(cal(2019, 7, 1), 100)), null, RechnungsgrundlagenType.RG_2020, cal(2030, 1, 1), false);
		List<RentenbetragOutputPeriode> perioden = new DeathAhvRentenRechnerRentenbetrag().getRenten(input)
				.getRentenbetragOutputPerioden();
		// With yearly dynamisation, each 1 January from 2021 to 2025 is a boundary and the
		// Rechnungstag is the last one. The amounts below are 2017 * 1.02 = 2057.3, then 2098,
		// 2140 and 2183, so the 2023 and 2025 table raises are not added on top of dynamisation.
		assertEquals(List.of("2019-07-01", "2021-01-01", "2022-01-01", "2023-01-01", "2024-01-01", "2025-01-01",
				"2027-06-30"), perioden.stream().map(p -> String.format("%tF", p.getVon())).toList());
		// 2017 of 2021 (after the table's 0.84 %) times 1.02 for each year from 2021 to 2024
		assertEquals(List.of(2000, 2057, 2098, 2140, 2183, 2183, 2183),
				perioden.stream().map(p -> p.getRenten().get(0).getBetrag()).toList());
	}
}
