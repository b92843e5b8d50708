/*
 * Tests IvRentenRechnerRentenbetrag, which starts from a monthly amount the caller gives instead
 * of from an income. Each test builds one input from the local records and reads the output
 * periods. The checks cover period boundaries and amounts as degrees change and the table raises
 * apply, whether a later call on the same calculator leaves an earlier output as it was, and the
 * static rule that picks the degree that counts from a list of periods.
 */
package ag.leonardo.core.api.iv.rente;

import static ag.leonardo.core.api.iv.rente.RentenTestdaten.KEINE_DYNAMISIERUNG;
import static ag.leonardo.core.api.iv.rente.RentenTestdaten.assertAnteil;
import static ag.leonardo.core.api.iv.rente.RentenTestdaten.cal;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import ag.leonardo.core.api.iv.rente.Person.Geschlecht;
import ag.leonardo.core.api.iv.rente.Person.Typ;
import ag.leonardo.core.api.iv.rente.RentenTestdaten.Pers;
import ag.leonardo.core.api.type.RechnungsgrundlagenType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.jupiter.api.Test;

class IvRentenRechnerRentenbetragTest {

	/**
	 * The component names match the interface getters, so each accessor implements its method.
	 */
	record Periode(Calendar getVon, Integer getIvGrad, Integer getAnteilErwerb, Boolean getStufenlos)
			implements IvRenteInputRentenbetragPeriode {
	}

	record Input(Calendar getRechnungstag, Calendar getUnfalltag, List<Person> getBeteiligtePersonen,
			IvRenteInputDynamisierung getDynamisierung, Integer getRentenbetrag,
			List<IvRenteInputRentenbetragPeriode> getRentenbetragInputPerioden, List<Calendar> getWeiterePerioden,
			RechnungsgrundlagenType getRechnungsgrundlagen) implements IvRenteInputRentenbetrag {
	}

	/**
	 * 1500 a month at a stepless degree of 60 % (60 % of a full 2500) from 2020; 63 % in 2022 keeps
	 * 60 %, 80 % from 2024 gives the full pension. The full pension follows the raises of the table.
	 */
	@Test
	void ivRentenAusRentenbetrag() {
		Pers versicherter = new Pers("v", Typ.VERSICHERTE_PERSON, cal(1975, 2, 1), null, null, Geschlecht.MAENNLICH);
		Pers partnerin = new Pers("p", Typ.PARTNER, cal(1976, 6, 1), cal(2020, 1, 1), cal(2022, 1, 1), Geschlecht.WEIBLICH);
		Pers kind = new Pers("k", Typ.KIND, cal(2008, 3, 4), cal(2020, 1, 1), cal(2026, 4, 1), Geschlecht.MAENNLICH);
		// The partner is paid from 2020 to 1 January 2022 and the child until 1 April 2026. The
		// calculation day is 1 July 2026.
		Input input = new Input(cal(2026, 7, 1), cal(2019, 6, 1), List.of(versicherter, partnerin, kind),
				KEINE_DYNAMISIERUNG, 1500, List.of(new Periode(cal(2020, 1, 1), 60, 100, true),
						new Periode(cal(2022, 1, 1), 63, 100, true), new Periode(cal(2024, 1, 1), 80, 100, true)),
				null, RechnungsgrundlagenType.RG_2020);

		List<RentenbetragOutputPeriode> perioden = new IvRentenRechnerRentenbetrag().getRenten(input)
				.getRentenbetragOutputPerioden();

		// Only the first eight periods are checked. The boundaries come from the yearly table
		// raises, the input periods of 2022 and 2024, the child's pension end and the calculation
		// day.
		List<String> von = perioden.stream().limit(8).map(p -> String.format("%tF", p.getVon())).toList();
		assertEquals(List.of("2020-01-01", "2021-01-01", "2022-01-01", "2023-01-01", "2024-01-01", "2025-01-01",
				"2026-04-01", "2026-07-01"), von);
		// full pension 2500, * 1.0084 (2021), * 1.0251 (2023), * 1.0286 (2025)
		int[] haupt = {1500, 1513, 1513, 1550, 2584, 2658, 2658, 2658};
		// 63 in 2022 is stepless and within 5 points of 60, so 60 still counts.
		int[] grad = {60, 60, 60, 60, 80, 80, 80, 80};
		for (int i = 0; i < haupt.length; i++) {
			RentenbetragOutputPeriode p = perioden.get(i);
			List<Rente> renten = p.getRenten();
			assertEquals(haupt[i], renten.get(0).getBetrag(), von.get(i));
			assertEquals(grad[i], p.getIvGrad());
			// The partner's share is expected only in the first two periods, before her pension
			// end of 1 January 2022.
			if (i < 2) {
				assertAnteil(0.3, haupt[i], renten.get(1).getBetrag());
			} else {
				assertNull(renten.get(1).getBetrag());
			}
			// The child's share ends with the period that starts on 1 April 2026, index 6.
			if (i < 6) {
				assertAnteil(0.4, haupt[i], renten.get(2).getBetrag());
			} else {
				assertNull(renten.get(2).getBetrag());
			}
		}
	}

	/**
	 * Born after 1953, 1000 as a half pension at a degree of 55 from 2003 stays a half pension from
	 * 2004, and a second call on the same calculator leaves that output as it was.
	 */
	@Test
	void halbeRenteAuchAb2004() {
		Pers versicherter = new Pers("v", Typ.VERSICHERTE_PERSON, cal(1960, 3, 1), null, null, Geschlecht.MAENNLICH);
		IvRentenRechnerRentenbetrag rechner = new IvRentenRechnerRentenbetrag();
		// The first output is kept. Its calculation day of 1 July 2006 becomes the third boundary.
		IvRenteOutput output = rechner.getRenten(new Input(cal(2006, 7, 1), cal(2002, 3, 1), List.of(versicherter),
				KEINE_DYNAMISIERUNG, 1000, List.of(new Periode(cal(2003, 1, 1), 55, 100, false)), null,
				RechnungsgrundlagenType.RG_2020));
		// The second call uses other dates, another amount and degree 100, and its result is
		// discarded. The assertion after it reads the first output, so it fails if a later call
		// changes what an earlier call returned.
		rechner.getRenten(new Input(cal(2026, 7, 1), cal(2019, 6, 1), List.of(versicherter), KEINE_DYNAMISIERUNG, 2000,
				List.of(new Periode(cal(2020, 1, 1), 100, 100, false)), null, RechnungsgrundlagenType.RG_2020));
		// The 2005 boundary raises 1000 to 1019, and the calculation day starts another period
		// with the same amount.
		assertEquals(List.of("2003-01-01=1000", "2005-01-01=1019", "2006-07-01=1019"),
				output.getRentenbetragOutputPerioden().stream().limit(3)
						.map(p -> String.format("%tF=%d", p.getVon(), p.getRenten().get(0).getBetrag())).toList());
	}

	@Test
	void massgebendeIvGrade() {
		// stepless changes under 5 points keep the previous degree, unless they reach 100
		List<IvRenteInputRentenbetragPeriode> perioden = new ArrayList<>(Arrays.asList(
				new Periode(cal(2020, 1, 1), 60, 100, true), new Periode(cal(2021, 1, 1), 64, 100, true),
				new Periode(cal(2022, 1, 1), 66, 100, true), new Periode(cal(2023, 1, 1), 97, 100, true),
				new Periode(cal(2024, 1, 1), 100, 100, true), new Periode(cal(2025, 1, 1), 98, 100, false),
				new Periode(cal(2026, 1, 1), 96, 100, true), new Periode(null, 10, 100, true),
				new Periode(cal(2027, 1, 1), 93, 100, true)));
		// Traced expectations: 64 keeps 60, and 66 differs by 6 and is taken. 97 is taken, and 100
		// is reached. 98 is not stepless and stays as it is, and the stepless 96 after it is
		// taken. The period without a date keeps its own 10. 93 is then measured against 96, not
		// 10, so 96 stays.
		assertEquals(Arrays.asList(60, 60, 66, 97, 100, 98, 96, 10, 96),
				IvRentenRechnerRentenbetrag.getMassgebendeIvGrade(perioden));
	}
}
