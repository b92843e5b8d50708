/*
 * Runs IvRentenRechnerMassgebendesEinkommen end to end on inputs the test builds itself. The local
 * records implement the input interfaces. rechne wraps one income period into an input with the
 * calculation day 1 July 2026, the accident day 10 March 2005 and RG_2020, and periodeAm then
 * finds the output period that covers a given day. The tests check the amounts and the cut flag
 * period by period, dynamised against undynamised main pensions, a half pension across 2004, and
 * the supplement for women from the AHV age.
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

class IvRentenRechnerMassgebendesEinkommenTest {

	/**
	 * Each component is named like an interface getter, so its generated accessor implements that
	 * method and the record needs no body.
	 */
	record Periode(Calendar getVon, Integer getIvGrad, Integer getAnteilErwerb, Integer getEinkommen,
			Integer getEinkommenJahr, Integer getSkala, Boolean getStufenlos)
			implements IvRenteInputMassgebendesEinkommenPeriode {
	}

	record Input(Calendar getRechnungstag, Calendar getUnfalltag, List<Person> getBeteiligtePersonen,
			IvRenteInputDynamisierung getDynamisierung,
			List<IvRenteInputMassgebendesEinkommenPeriode> getMassgebendesEinkommenPerioden,
			List<Calendar> weiterePerioden, RechnungsgrundlagenType getRechnungsgrundlagen)
			implements IvRenteInputMassgebendesEinkommen {
	}

	private static final Pers VERSICHERTER = new Pers("v", Typ.VERSICHERTE_PERSON, cal(1970, 4, 12), null, null,
			Geschlecht.MAENNLICH);
	/**
	 * The partner's pension runs from 1 January 2006 to 1 January 2008, and the first test uses
	 * the second date to switch her share off.
	 */
	private static final Pers PARTNERIN = new Pers("p", Typ.PARTNER, cal(1972, 9, 3), cal(2006, 1, 1), cal(2008, 1, 1),
			Geschlecht.WEIBLICH);
	/**
	 * The children start with the partner in 2006 and end in 2016, 2019 and 2022. The number of
	 * side pensions paid therefore falls step by step across the output periods.
	 */
	private static final List<Person> FAMILIE = List.of(VERSICHERTER, PARTNERIN,
			new Pers("k1", Typ.KIND, cal(1998, 4, 2), cal(2006, 1, 1), cal(2016, 5, 1), Geschlecht.MAENNLICH),
			new Pers("k2", Typ.KIND, cal(2001, 2, 9), cal(2006, 1, 1), cal(2019, 3, 1), Geschlecht.WEIBLICH),
			new Pers("k3", Typ.KIND, cal(2004, 11, 20), cal(2006, 1, 1), cal(2022, 12, 1), Geschlecht.WEIBLICH));

	/**
	 * A new calculator is created on every call, so the runs in one test share no calculator
	 * state. weiterePerioden is always passed as null.
	 */
	private static List<RentenbetragOutputPeriode> rechne(List<Person> personen, IvRenteInputDynamisierung dyn,
			Periode periode) {
		Input input = new Input(cal(2026, 7, 1), cal(2005, 3, 10), personen, dyn, List.of(periode), null,
				RechnungsgrundlagenType.RG_2020);
		return new IvRentenRechnerMassgebendesEinkommen().getRenten(input).getRentenbetragOutputPerioden();
	}

	private static RentenbetragOutputPeriode periodeAm(List<RentenbetragOutputPeriode> perioden, Calendar tag) {
		// Both ends are compared with before/after, so the range von..bis is inclusive and a day
		// equal to either bound matches. orElseThrow fails the test when no period covers the day.
		return perioden.stream().filter(p -> !tag.before(p.getVon()) && !tag.after(p.getBis())).findFirst().orElseThrow();
	}

	/**
	 * Full invalidity from 2006 on an income of 25000 (scale step 25800 of 2005), wife and three
	 * children: the three child pensions are cut until the first child leaves.
	 */
	@Test
	void ivRentenMitPartnerinUndKindernUndUeberversicherung() {
		// One period from 2006: degree 100, full earning share, income 25000 of 2005, scale 44,
		// not stepless.
		List<RentenbetragOutputPeriode> perioden = rechne(FAMILIE, KEINE_DYNAMISIERUNG,
				new Periode(cal(2006, 1, 1), 100, 100, 25000, 2005, 44, false));

		assertEquals(cal(2006, 1, 1), perioden.getFirst().getVon());
		// The insured was born on 12 April 1970 and turns 65 on 12 April 2035, but the expected
		// boundary is 1 May 2035, the first of the following month.
		assertTrue(perioden.stream().anyMatch(p -> p.getVon().equals(cal(2035, 5, 1))), "AHV age is a boundary");
		List<Rente> erste = perioden.getFirst().getRenten();
		// 1355 for the insured, 406 (30 %) for the wife, 542 (40 %) per child cut by
		// (12 * (1355 + 406 + 3 * 542) - 32.4 * 1075) / 36 = 162, the limit 32.4 R0 being above H + 2 R0
		assertEquals(List.of(1355, 406, 380, 380, 380), erste.stream().map(Rente::getBetrag).toList());
		// Only periods starting up to 2030 are checked. The break relies on the output being in
		// date order.
		for (RentenbetragOutputPeriode p : perioden) {
			if (jahr(p.getVon()) > 2030) {
				break;
			}
			List<Rente> renten = p.getRenten();
			int haupt = renten.get(0).getBetrag();
			assertZwischenMinUndMax(haupt, jahr(p.getVon()));
			assertEquals(100, p.getIvGrad());
			// From 1 January 2008 the partner's entry stays at index 1 with a null amount. Indices
			// therefore keep pointing at the same person in every period.
			if (p.getVon().before(PARTNERIN.getRentenende())) {
				assertAnteil(RentenUtils.ZUSATZ_RENTE_FAKTOR, haupt, renten.get(1).getBetrag());
			} else {
				assertNull(renten.get(1).getBetrag());
			}
			// The cut flag is read through the implementation class, hence the cast. It must be
			// set exactly while the first child, whose pension ends 1 May 2016, is still paid.
			boolean gekuerzt = ((RentenbetragOutputPeriodeImpl) p).getIsOverinsurance();
			assertEquals(p.getVon().before(cal(2016, 5, 1)), gekuerzt, String.format("%tF", p.getVon()));
			// Indices 2 to 4 are the children in FAMILIE order. An ended pension is null, a cut
			// one lies below 40 % of the main pension, and an uncut one equals 40 % within one
			// franc.
			for (Rente kind : renten.subList(2, 5)) {
				if (!p.getVon().before(kind.getPerson().getRentenende())) {
					assertNull(kind.getBetrag());
				} else if (gekuerzt) {
					assertTrue(kind.getBetrag() < RentenUtils.WAISEN_KINDER_RENTE_FAKTOR * haupt);
				} else {
					assertAnteil(RentenUtils.WAISEN_KINDER_RENTE_FAKTOR, haupt, kind.getBetrag());
				}
			}
		}

		// Dynamised by 1.5 % a year from 2010 on the 2010 amount instead of the minimum pension raises.
		Dyn dyn = new Dyn(true, 2010, IvRenteInputDynamisierung.Periodicity.JAHR, 1.5, 2100);
		// This run has the insured alone, so only the main pension is compared with the family
		// run.
		List<RentenbetragOutputPeriode> dynamisiert = rechne(List.of(VERSICHERTER), dyn,
				new Periode(cal(2006, 1, 1), 100, 100, 25000, 2005, 44, false));
		int basis2010 = periodeAm(perioden, cal(2010, 6, 1)).getRenten().get(0).getBetrag();
		// A delta of 1 allows for rounding to whole francs. 2010 is raised once and 2012 three
		// times (1.015 cubed). 2007 lies before the first dynamisation year, so it must match the
		// undynamised amount exactly.
		assertEquals(basis2010 * 1.015, periodeAm(dynamisiert, cal(2010, 6, 1)).getRenten().get(0).getBetrag(), 1);
		assertEquals(basis2010 * Math.pow(1.015, 3), periodeAm(dynamisiert, cal(2012, 6, 1)).getRenten().get(0).getBetrag(), 1);
		assertEquals(periodeAm(perioden, cal(2007, 6, 1)).getRenten().get(0).getBetrag(),
				periodeAm(dynamisiert, cal(2007, 6, 1)).getRenten().get(0).getBetrag());
	}

	/** Born after 1953, a half pension at a degree of 55 from 2003 stays a half pension from 2004. */
	@Test
	void halbeRenteAuchAb2004() {
		// Born in 1960, after 1953.
		Pers versicherter = new Pers("v", Typ.VERSICHERTE_PERSON, cal(1960, 3, 1), null, null, Geschlecht.MAENNLICH);
		List<RentenbetragOutputPeriode> perioden = rechne(List.of(versicherter), KEINE_DYNAMISIERUNG,
				new Periode(cal(2003, 1, 1), 55, 100, 40000, 2002, 44, false));
		assertEquals(827, periodeAm(perioden, cal(2003, 6, 1)).getRenten().get(0).getBetrag());
		// The same 827 in mid-2003 and mid-2004 shows that the 2004 boundary leaves the half
		// pension unchanged.
		assertEquals(827, periodeAm(perioden, cal(2004, 6, 1)).getRenten().get(0).getBetrag());
	}

	@Test
	void frauenzuschlagAbDemAhvAlter() {
		// bands up to 58800, from 73501 and between; scaled by skala / 44
		assertEquals(80f, IvRentenRechnerMassgebendesEinkommen.getFrauenMonthlyRentenZuschlag(58800, cal(1962, 5, 1), 44));
		// Scale 22 halves the supplement, giving 25 at an income of 60000.
		assertEquals(25f, IvRentenRechnerMassgebendesEinkommen.getFrauenMonthlyRentenZuschlag(60000, cal(1962, 5, 1), 22));
		assertEquals(50f, IvRentenRechnerMassgebendesEinkommen.getFrauenMonthlyRentenZuschlag(73501, cal(1965, 5, 1), 44));
		// Born in 1970, she gets 0 even at an income inside the lowest band, so the supplement
		// also depends on the birth date.
		assertEquals(0f, IvRentenRechnerMassgebendesEinkommen.getFrauenMonthlyRentenZuschlag(50000, cal(1970, 5, 1), 44));

		// A woman born in June 1962 reaches the AHV age on 1 January 2027; from then on her half
		// pension (income 40000 of 2019 on the step 41238, full 1882) becomes a full one plus 80.
		Pers frau = new Pers("f", Typ.VERSICHERTE_PERSON, cal(1962, 6, 15), null, null, Geschlecht.WEIBLICH);
		List<RentenbetragOutputPeriode> perioden = rechne(List.of(frau), KEINE_DYNAMISIERUNG,
				new Periode(cal(2020, 1, 1), 55, 100, 40000, 2019, 44, false));
		// 941 is 1882 / 2, the half pension in the last month before the AHV age.
		assertEquals(941, periodeAm(perioden, cal(2026, 12, 1)).getRenten().get(0).getBetrag());
		RentenbetragOutputPeriode ahv = periodeAm(perioden, cal(2027, 1, 1));
		// The AHV age starts its own output period on that exact day instead of joining the
		// previous one.
		assertEquals(cal(2027, 1, 1), ahv.getVon());
		assertEquals(1882 + 80, ahv.getRenten().get(0).getBetrag());
	}
}
