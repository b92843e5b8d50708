/*
 * Runs DeathAhvRentenRechnerMassgebendesEinkommen from income periods for a deceased man, a widow
 * and two children, without and with dynamisation. It checks the period boundaries, the main
 * pension per period, and the widow's and orphans' shares of it. The records implement the input
 * interfaces by naming their components after the accessors. FAMILIE is ordered so that each
 * period's pension list follows it: deceased, widow, then the children.
 */
package ag.leonardo.core.api.iv.rente;

import static ag.leonardo.core.api.iv.rente.RentenTestdaten.KEINE_DYNAMISIERUNG;
import static ag.leonardo.core.api.iv.rente.RentenTestdaten.assertAnteil;
import static ag.leonardo.core.api.iv.rente.RentenTestdaten.assertZwischenMinUndMax;
import static ag.leonardo.core.api.iv.rente.RentenTestdaten.cal;
import static ag.leonardo.core.api.iv.rente.RentenTestdaten.jahr;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ag.leonardo.core.api.iv.rente.Person.Geschlecht;
import ag.leonardo.core.api.iv.rente.Person.Typ;
import ag.leonardo.core.api.iv.rente.RentenTestdaten.Dyn;
import ag.leonardo.core.api.iv.rente.RentenTestdaten.Pers;
import ag.leonardo.core.api.type.RechnungsgrundlagenType;

import java.util.Calendar;
import java.util.List;

import org.junit.jupiter.api.Test;

class DeathAhvRentenRechnerMassgebendesEinkommenTest {

	record Periode(Calendar getVon, Integer getAnteilErwerb, Integer getEinkommen, Integer getEinkommenJahr,
			Integer getSkala) implements DeathAhvRenteInputMassgebendesEinkommenPeriode {
	}

	record Input(Calendar getRechnungstag, Calendar getUnfalltag, List<Person> getBeteiligtePersonen,
			IvRenteInputDynamisierung getDynamisierung,
			List<DeathAhvRenteInputMassgebendesEinkommenPeriode> getMassgebendesEinkommenPerioden,
			List<Calendar> weiterePerioden, RechnungsgrundlagenType getRechnungsgrundlagen,
			Calendar getLeistungenLastDate, boolean isFullOrphan) implements DeathAhvRenteInputMassgebendesEinkommen {
	}

	/**
	 * The fifth argument is read back as getRentenende; the widow's end equals the last benefit
	 * date, 1 January 2033.
	 */
	private static final Pers WITWE = new Pers("w", Typ.PARTNER, cal(1978, 3, 15), cal(2020, 1, 1), cal(2033, 1, 1),
			Geschlecht.WEIBLICH);
	private static final List<Person> FAMILIE = List.of(
			new Pers("v", Typ.VERSICHERTE_PERSON, cal(1975, 5, 10), null, null, Geschlecht.MAENNLICH), WITWE,
			new Pers("k1", Typ.KIND, cal(2010, 1, 5), cal(2020, 1, 1), cal(2028, 2, 1), Geschlecht.WEIBLICH),
			new Pers("k2", Typ.KIND, cal(2014, 8, 20), cal(2020, 1, 1), cal(2032, 9, 1), Geschlecht.MAENNLICH));

	/** Asserts the widow's 80 % and each orphan's 40 % of the main pension, and no orphan's pension after its end. */
	private static void assertWitweUndWaisen(DeathAhvMassgebendesEinkommenOutputPeriode p) {
		// Index 0 holds the main pension, 1 the widow's and 2 and 3 the children's, matching the
		// order of FAMILIE.
		List<Rente> renten = p.getRenten();
		int haupt = renten.get(0).getBetrag();
		assertEquals(WITWE, renten.get(1).getPerson());
		assertAnteil(RentenUtils.WITWEN_RENTE_FAKTOR, haupt, renten.get(1).getBetrag());
		for (int i = 2; i < 4; i++) {
			// An orphan's pension counts while the period starts before its end date; from that
			// date on, its amount is null.
			if (p.getVon().before(renten.get(i).getPerson().getRentenende())) {
				assertAnteil(RentenUtils.WAISEN_KINDER_RENTE_FAKTOR, haupt, renten.get(i).getBetrag());
			} else {
				assertNull(renten.get(i).getBetrag());
			}
		}
	}

	/** Widow and two orphans of a man who died in 2019, full scale, income 70000 of 2019. */
	@Test
	void witwenUndWaisenrentenProPeriode() {
		// The Rechnungstag is 1 July 2026 and the death is 3 November 2019; one income period of
		// 70000 from 2019 applies at full scale 44 from 1 January 2020.
		Input input = new Input(cal(2026, 7, 1), cal(2019, 11, 3), FAMILIE,
				KEINE_DYNAMISIERUNG, List.of(new Periode(cal(2020, 1, 1), 100, 70000, 2019, 44)), null,
				RechnungsgrundlagenType.RG_2020, cal(2033, 1, 1), false);

		List<DeathAhvMassgebendesEinkommenOutputPeriode> perioden = DeathAhvRentenRechnerMassgebendesEinkommen
				.getRenten(input).getRentenMassgebendesEinkommenOutputPerioden();

		// Boundaries: start, the minimum pension raises of 2021, 2023 and 2025, the Rechnungstag, the
		// end of each orphan's pension, and the last benefit date closing the last period.
		assertEquals(List.of("2020-01-01", "2021-01-01", "2023-01-01", "2025-01-01", "2026-07-01", "2028-02-01",
				"2032-09-01"), perioden.stream().map(p -> String.format("%tF", p.getVon())).toList());
		// The last period ends on the day before the last benefit date, 1 January 2033.
		assertEquals(cal(2032, 12, 31), perioden.getLast().getBis());

		// vorher carries the previous main pension so that each period can be checked not to fall
		// below it.
		int vorher = 0;
		for (DeathAhvMassgebendesEinkommenOutputPeriode p : perioden) {
			int haupt = p.getRenten().get(0).getBetrag();
			assertZwischenMinUndMax(haupt, jahr(p.getVon()));
			assertTrue(haupt >= vorher, "pensions only rise with the minimum pension");
			vorher = haupt;
			assertWitweUndWaisen(p);
			assertEquals(100, p.getAnteilErwerb());
		}
		// 70000 lies on the 2019 scale step 71100; in 2025 it is re-valued with R0 1260 / 1185.
		assertEquals(2180, perioden.getFirst().getRenten().get(0).getBetrag());
		assertEquals(2318, perioden.get(3).getRenten().get(0).getBetrag());
	}

	/** The same family dynamised by 2 % a year from 2021 to 2024: widow and orphans keep their shares. */
	@Test
	void dynamisierteWitwenUndWaisenrenten() {
		// Unlike the first test, the Rechnungstag is 30 June 2029, pensions rise by 2 % a year
		// from 2021 to 2024, and a second income period of 76000 from 2023 is added.
		Input input = new Input(cal(2029, 6, 30), cal(2019, 11, 3), FAMILIE,
				new Dyn(true, 2021, IvRenteInputDynamisierung.Periodicity.JAHR, 2.0, 2024),
				List.of(new Periode(cal(2020, 1, 1), 100, 70000, 2019, 44), new Periode(cal(2023, 1, 1), 100, 76000, 2023, 44)),
				null, RechnungsgrundlagenType.RG_2020, cal(2033, 1, 1), false);

		List<DeathAhvMassgebendesEinkommenOutputPeriode> perioden = DeathAhvRentenRechnerMassgebendesEinkommen
				.getRenten(input).getRentenMassgebendesEinkommenOutputPerioden();
		// raised each year from 2021 to 2024, then kept, also after the Rechnungstag
		assertEquals(List.of(2180, 2243, 2288, 2374, 2421, 2421, 2421, 2421, 2421),
				perioden.stream().map(p -> p.getRenten().get(0).getBetrag()).toList());
		// Every dynamised period keeps the widow's 80 % and the orphans' 40 % and ends each
		// orphan's pension at its end date, exactly as without dynamisation.
		perioden.forEach(DeathAhvRentenRechnerMassgebendesEinkommenTest::assertWitweUndWaisen);
	}
}
