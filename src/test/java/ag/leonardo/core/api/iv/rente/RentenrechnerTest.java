/*
 * Tests the single-period Rentenrechner and the static helpers it uses. A RentenperiodeParameter
 * describes one period, and calculateRenten returns the main, partner, widow and child pensions
 * with a cut flag. The cut limit, the cut child pension, the income scale, the per-type factors,
 * the pension height and the minimum-pension table are each checked with fixed numbers.
 */
package ag.leonardo.core.api.iv.rente;

import static ag.leonardo.core.api.iv.rente.RentenTestdaten.assertAnteil;
import static ag.leonardo.core.api.iv.rente.RentenTestdaten.assertZwischenMinUndMax;
import static ag.leonardo.core.api.iv.rente.RentenTestdaten.cal;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ag.leonardo.core.rente.RentenperiodeParameter;
import ag.leonardo.core.rente.RentenperiodeRenten;

import java.util.Calendar;
import java.util.List;

import org.junit.jupiter.api.Test;

class RentenrechnerTest {

	/**
	 * Sets only what the tests vary, plus scale 44 and a full pension part of 1.0. The first
	 * pension year is taken from beginn.
	 */
	private static RentenperiodeParameter parameter(Calendar beginn, int einkommen, int einkommenJahr,
			boolean partner, int kinder) {
		RentenperiodeParameter p = new RentenperiodeParameter();
		p.setBeginn(beginn);
		p.setMassgebendesEinkommen(einkommen);
		p.setEinkommenJahr(einkommenJahr);
		p.setFirstRentenJahr(beginn.get(Calendar.YEAR));
		p.setRentenskala(44);
		p.setRententeil(1.0);
		p.setHasPartner(partner);
		p.setNumberOfChildren(kinder);
		return p;
	}

	/**
	 * 2007, income 20000 of 2006 (scale step 20640), partner and four children: the pensions add up
	 * to more than the limit, so each child pension is cut by the excess spread over 12 months and 4
	 * children.
	 */
	@Test
	void rentenEinerPeriodeMitKuerzung() {
		// 1 March 2007, income 20000 of 2006, a partner and four children, invalidity.
		RentenperiodeRenten r = new Rentenrechner().calculateRenten(parameter(cal(2007, 3, 1), 20000, 2006, true, 4),
				RentenUtils.Schadenart.INVALIDITAET);

		assertEquals(1277, r.getIvRente());
		assertZwischenMinUndMax((int) r.getIvRente(), 2007);
		assertAnteil(RentenUtils.ZUSATZ_RENTE_FAKTOR, 1277, (int) r.getZusatzrente());
		assertAnteil(RentenUtils.WITWEN_RENTE_FAKTOR, 1277, (int) r.getWitwenrente());
		assertTrue(r.isGekuerzt());
		// uncut 511; limit max((20558 + 2 * 1105), (32.4 + 2) * 1105) = 38012; sum 12 * 3704 = 44448
		long grenze = Rentenrechner.getKuerzungsgrenze(20558, 1105, 44, 1.0, 4, 2007);
		assertEquals(38012, grenze);
		// The excess 44448 - 38012 = 6436, divided over 48 (12 months times 4 children), is
		// 134.08. That rounds to 134, leaving 377 per child.
		assertEquals(511 - Math.round((44448 - grenze) / 48d), r.getKinderrente());
	}

	@Test
	void keineZusatzrenteAb2008UndKeineKuerzungUnterDerGrenze() {
		// 2008, income 60000 of 2007, a partner and one child, survivors' case.
		RentenperiodeRenten r = new Rentenrechner().calculateRenten(parameter(cal(2008, 1, 1), 60000, 2007, true, 1),
				RentenUtils.Schadenart.VERSORGUNGSSCHADEN);
		// From 2008 the partner supplement is 0 even with a partner present.
		assertEquals(0, r.getZusatzrente());
		assertFalse(r.isGekuerzt());
		assertAnteil(RentenUtils.WAISEN_KINDER_RENTE_FAKTOR, (int) r.getIvRente(), (int) r.getKinderrente());
		assertZwischenMinUndMax((int) r.getIvRente(), 2008);
	}

	@Test
	void kuerzungsgrenzeUndGekuerzteKinderrente() {
		// until 2007 (H + 2 R0), from 2008 90 % of H; at least 32.4 R0 plus 2 R0 per child over three
		assertEquals(62000, Rentenrechner.getKuerzungsgrenze(60000, 1000, 44, 1.0, 2, 2007));
		assertEquals(54000, Rentenrechner.getKuerzungsgrenze(60000, 1000, 44, 1.0, 2, 2008));
		// 90 % of 20000 is only 18000, so the floor (32.4 + 2 * 2) * 1000 = 36400 applies for five
		// children. Scale 22 halves it to 18200.
		assertEquals(36400, Rentenrechner.getKuerzungsgrenze(20000, 1000, 44, 1.0, 5, 2008));
		assertEquals(18200, Rentenrechner.getKuerzungsgrenze(20000, 1000, 22, 1.0, 5, 2008));
		// 6000 over the limit, divided by 12 months and 2 children, is 250, so 400 becomes 150. At
		// the limit nothing is cut.
		assertEquals(150, Rentenrechner.getGekuerzteKinderrente(60000, 54000, 400, 2, false, 44, 1000, 1.0));
		assertEquals(400, Rentenrechner.getGekuerzteKinderrente(54000, 54000, 400, 2, false, 44, 1000, 1.0));
		// early invalidity on the full scale keeps 4/3 of 40 % of R0
		assertEquals(534, Rentenrechner.getGekuerzteKinderrente(60000, 54000, 400, 2, true, 44, 1000, 1.0));
		assertEquals(150, Rentenrechner.getGekuerzteKinderrente(60000, 54000, 400, 2, true, 43, 1000, 1.0));
	}

	@Test
	void einkommenAusTabelleUndRententypFaktor() {
		// 2025 scale: 15120 (12 R0) to 90720 (72 R0) in steps of 1512 (1.2 R0)
		assertEquals(15120, Rentenrechner.getEinkommenAusTabelle(1000, 2025));
		assertEquals(15120 + 1512, Rentenrechner.getEinkommenAusTabelle(15121, 2025));
		assertEquals(90720, Rentenrechner.getEinkommenAusTabelle(90720, 2026));
		assertEquals(90720, Rentenrechner.getEinkommenAusTabelle(250000, 2025));
		assertEquals(1.0, Rentenrechner.getRententypFaktor(Rententyp.FRUEHINVALIDENRENTE));
		assertEquals(0.8, Rentenrechner.getRententypFaktor(Rententyp.WITWERRENTE));
		assertEquals(0.4, Rentenrechner.getRententypFaktor(Rententyp.WAISENRENTE));
		assertEquals(0.3, Rentenrechner.getRententypFaktor("Zusatzrente"));
		assertEquals(0.0, Rentenrechner.getRententypFaktor("Altersrente"));
	}

	@Test
	void rentenhoeheUndEinkommenForPeriod() {
		Calendar jan2025 = cal(2025, 1, 1);
		// 15120 (12 R0) gives the minimum 1260, and 90720 (72 R0) gives the maximum 2520.
		assertEquals(1260, RentenUtils.getRentenhoehe(jan2025, 15120, 2025, 44, 1.0, 1.0));
		assertEquals(2520, RentenUtils.getRentenhoehe(jan2025, 90720, 2025, 44, 1.0, 1.0));
		// capped at 2 R0 even with the factor 1.2; half the scale or half the pension halves it
		assertEquals(2520, RentenUtils.getRentenhoehe(jan2025, 90720, 2025, 44, 1.0, 1.2));
		assertEquals(1260, RentenUtils.getRentenhoehe(jan2025, 90720, 2025, 22, 1.0, 1.0));
		assertEquals(1260, RentenUtils.getRentenhoehe(jan2025, 90720, 2025, 44, 0.5, 1.0));
		// 36 R0 of 2019 re-valued to 2025 gives 1.52 R0 of 2025
		assertEquals(1915, RentenUtils.getRentenhoehe(jan2025, 36 * 1185, 2019, 44, 1.0, 1.0));
		// 60000 * 1260 / 1185 = 63797.5, shown as 63797. Between 2015 and 2018 the income stays
		// 60000.
		assertEquals(63797, RentenUtils.getEinkommenForPeriod(60000, 2019, 2025));
		assertEquals(60000, RentenUtils.getEinkommenForPeriod(60000, 2015, 2018));
	}

	@Test
	void minimalrenteImVorUndNachDerTabelle() {
		assertEquals(1993, MinimalrenteTableUtility.getFirstYear());
		assertEquals(1175, MinimalrenteTableUtility.getMinimalRenteOnYear(2017));
		assertEquals(1260, MinimalrenteTableUtility.getMinimalRenteOnYear(2025));
		// Years before 1993 give 940 and years after the table end give 1260. By date, 31 December
		// 2024 still gives the 2024 value.
		assertEquals(940, MinimalrenteTableUtility.getMinimalRenteOnYear(1980));
		assertEquals(1260, MinimalrenteTableUtility.getMinimalRenteOnYear(2040));
		assertEquals(1225, MinimalrenteTableUtility.getMinimalrenteOnCal(cal(2024, 12, 31)));
		assertEquals(940, MinimalrenteTableUtility.getMinimalrenteOnCal(cal(1985, 6, 1)));
		assertEquals(1260, MinimalrenteTableUtility.getMinimalrenteOnCal(cal(2040, 6, 1)));
		// The table holds 16 raise dates in ascending order, and each raises that year's minimum
		// above the previous year's.
		List<Calendar> erhoehungen = MinimalrenteTableUtility.getErhoehungenAsCalendarList();
		assertEquals(16, erhoehungen.size());
		for (int i = 1; i < erhoehungen.size(); i++) {
			Calendar jahr = erhoehungen.get(i);
			assertTrue(jahr.after(erhoehungen.get(i - 1)));
			int neu = MinimalrenteTableUtility.getMinimalRenteOnYear(jahr.get(Calendar.YEAR));
			assertTrue(neu > MinimalrenteTableUtility.getMinimalRenteOnYear(jahr.get(Calendar.YEAR) - 1));
		}
	}
}
