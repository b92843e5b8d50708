/*
 * Checks the BSV calculation rules one by one on fixed figures. These are the full or partial
 * pension by income band with scale, part, type factor and early invalidity; the decisive yearly
 * income and its career supplement; the partial-pension factor; the pension part by degree; type
 * factors; and digit cutting.
 */
package ag.leonardo.core.api.iv.rente.berechnungsvorschriftenbsv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import ag.leonardo.core.api.iv.rente.berechnungsvorschriftenbsv.Rentenart.RENTEN_ART;

import org.junit.jupiter.api.Test;

/**
 * The BSV rules on the 2025 figures: R0 1260, scale 15120 (12 R0) to 90720 (72 R0).
 */
class BerechnungsvorschriftenTest {

	@Test
	void vollUndTeilrenteNachEinkommensband() {
		// up to 12 R0 the minimum, at 36 R0 1.52 R0, from 72 R0 the maximum 2 R0
		assertEquals(1260, VollTeilRente.calculate(2025, 15120, 2025, 44, 1.0, 1.0, false));
		assertEquals(1915, VollTeilRente.calculate(2025, 45360, 2025, 44, 1.0, 1.0, false));
		assertEquals(2520, VollTeilRente.calculate(2025, 90720, 2025, 44, 1.0, 1.0, false));
		// Even with the factor 1.2, an income far above the top stays at 2 R0.
		assertEquals(2520, VollTeilRente.calculate(2025, 200000, 2025, 44, 1.0, 1.2, false));
		// income of 2019 re-valued with 1260 / 1185
		assertEquals(2318, VollTeilRente.calculate(2025, 71100, 2019, 44, 1.0, 1.0, false));
		// partial scale and partial pension; a share is rounded up
		assertEquals(630, VollTeilRente.calculate(2025, 15120, 2025, 22, 1.0, 1.0, false));
		// 1915.2 * 0.5 = 957.6, rounded up to 958. 1260 * 0.4 = 504.
		assertEquals(958, VollTeilRente.calculate(2025, 45360, 2025, 44, 0.5, 1.0, false));
		assertEquals(504, VollTeilRente.calculate(2025, 15120, 2025, 44, 1.0, 0.4, false));
		// early invalidity on the full scale: at least 4/3 of the minimum, for the 1.2 factor too
		assertEquals(1680, VollTeilRente.calculate(2025, 15120, 2025, 44, 1.0, 1.0, true));
		assertEquals(1680, VollTeilRente.calculate(2025, 15120, 2025, 44, 1.0, 1.2, true));
		assertEquals(672, VollTeilRente.calculate(2025, 15120, 2025, 44, 1.0, 0.4, true));
		// not on a partial scale: 43 / 44 of the minimum
		assertEquals(1231, VollTeilRente.calculate(2025, 15120, 2025, 43, 1.0, 1.0, true));
	}

	@Test
	void massgebendesJahreseinkommenUndKarrierezuschlag() {
		// 20 years of 50000: 33.07 steps of 1.2 R0 rounded up to 34 * 1512
		assertEquals(51408, MassgebendesJahreseinkommen.calculate(1_000_000, 0, 1.0, 240, 0, 0, 1260));
		assertEquals(60480, MassgebendesJahreseinkommen.calculate(1_000_000, 20, 1.0, 240, 0, 0, 1260));
		// The supplement falls from 100 below 23 to 90 at 23 and 5 at 44.9. It is 0 from 45 on,
		// and 0 whenever the flag is false.
		assertEquals(100, MassgebendesJahreseinkommen.getKarriereZuschlag(22.99, true));
		assertEquals(90, MassgebendesJahreseinkommen.getKarriereZuschlag(23.0, true));
		assertEquals(5, MassgebendesJahreseinkommen.getKarriereZuschlag(44.9, true));
		assertEquals(0, MassgebendesJahreseinkommen.getKarriereZuschlag(45, true));
		assertEquals(0, MassgebendesJahreseinkommen.getKarriereZuschlag(25, false));
	}

	@Test
	void teilrentenfaktorRententeilRentenartUndNachkommastellen() {
		// 30 of 41 years: 32.2 of 44, half up for an invalidity pension, up for early invalidity
		assertEquals(0.7273, Teilrentenfaktor.calculate(41, 30, 1));
		assertEquals(0.75, Teilrentenfaktor.calculate(41, 30, 0));
		assertEquals(1.0, Teilrentenfaktor.calculate(40, 40, 1));

		// Below 39.5 the part is 0, and 39.5 already gives 25. 45 gives 37.5, 55.4 passes through
		// unchanged, and 69.5 gives 100.
		assertEquals(0.0, Rententeil.getAnteil(39));
		assertEquals(25.0, Rententeil.getAnteil(39.5));
		assertEquals(37.5, Rententeil.getAnteil(45));
		assertEquals(55.4, Rententeil.getAnteil(55.4));
		assertEquals(100.0, Rententeil.getAnteil(69.5));
		// A stepless change under 5 points keeps the previous degree, unless it reaches 100. With
		// no previous degree the new one counts. With no new degree the result is null.
		assertEquals(60, Rententeil.getMassgebenderIvGrad(60, 64));
		assertEquals(65, Rententeil.getMassgebenderIvGrad(60, 65));
		assertEquals(100, Rententeil.getMassgebenderIvGrad(97, 100));
		assertEquals(50, Rententeil.getMassgebenderIvGrad(null, 50));
		assertNull(Rententeil.getMassgebenderIvGrad(50, null));

		assertEquals(1.0, Rentenart.getFaktor(RENTEN_ART.INVALIDENRENTE));
		assertEquals(1.2, Rentenart.getFaktor(RENTEN_ART.INVALIDENRENTE_WITWE));
		assertEquals(0.8, Rentenart.getFaktor(RENTEN_ART.WITWERRENTE));
		assertEquals(0.3, Rentenart.getFaktor(RENTEN_ART.ZUSATZRENTE));
		assertEquals(0.4, Rentenart.getFaktor(RENTEN_ART.WAISENRENTE));
		assertEquals(0.6, Rentenart.getFaktor(RENTEN_ART.WAISENRENTE60));

		// Digits are cut toward zero, not rounded: 1.99 gives 1.0 and -1.5 gives -1.0.
		assertEquals(2.3, Nachkommastellen.get(2.3, 1));
		assertEquals(1.0, Nachkommastellen.get(1.99, 0));
		assertEquals(-1.0, Nachkommastellen.get(-1.5, 0));
	}
}
