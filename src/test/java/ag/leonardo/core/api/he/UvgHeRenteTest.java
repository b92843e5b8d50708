/*
 * Checks the accident-insurance helplessness amount, which is a yearly daily rate times a grade
 * factor. It also checks how the rate table is looked up by year.
 */
package ag.leonardo.core.api.he;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class UvgHeRenteTest {

	/** Severe helplessness is 6 daily rates of the maximum insured earnings: 6 * 406 = 2436 since 2016. */
	@Test
	void hilflosenentschaedigungUvg() {
		assertEquals(2436.0, UvgHeRente.calculateBetrag(UvgHeRente.getTagesansatzForYear(2025),
				UvgHeRente.getHeRenteFactor(UvgHeGrad.SCHWER)));
		assertEquals(1380.0, UvgHeRente.calculateBetrag(UvgHeRente.getTagesansatzForYear(2010),
				UvgHeRente.getHeRenteFactor(UvgHeGrad.MITTEL)));
		assertEquals(586.0, UvgHeRente.calculateBetrag(UvgHeRente.getTagesansatzForYear(2007),
				UvgHeRente.getHeRenteFactor(UvgHeGrad.LEICHT)));
		// Grade KEINE and a null factor both give 0.0, so calculateBetrag accepts a null factor.
		assertEquals(0.0, UvgHeRente.calculateBetrag(406, UvgHeRente.getHeRenteFactor(UvgHeGrad.KEINE)));
		assertEquals(0.0, UvgHeRente.calculateBetrag(406, null));
	}

	@Test
	void tagesansatzGiltAbSeinemJahr() {
		assertEquals(406, UvgHeRente.getTagesansatzForYear(2016));
		// 2015 still gets 345 and 2016 jumps to 406, so each rate applies from its own year until
		// the next row.
		assertEquals(345, UvgHeRente.getTagesansatzForYear(2015));
		assertEquals(224, UvgHeRente.getTagesansatzForYear(1990));
		// before the first row its rate applies
		assertEquals(191, UvgHeRente.getTagesansatzForYear(1970));
	}
}
