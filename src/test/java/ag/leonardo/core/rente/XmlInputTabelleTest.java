/*
 * Checks XmlInputTabelle's income tables and remarriage deduction tables. Each income table is
 * built from the minimum pension of its year, taken from MinimalrenteTableUtility. The deduction
 * tables list, per sex, yearly ages from 18 with two columns of values that must stay positive and
 * never rise with age.
 */
package ag.leonardo.core.rente;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ag.leonardo.core.api.iv.rente.MinimalrenteTableUtility;
import ag.leonardo.core.api.wiederverheiratungsabzug.AlterType;
import ag.leonardo.core.api.wiederverheiratungsabzug.GeschlechtType;

import java.util.List;

import org.junit.jupiter.api.Test;

class XmlInputTabelleTest {

	/** Each income table runs from 12 to 72 minimum pensions of its years in steps of 1.2 of them. */
	@Test
	void einkommenstabelleJedesBereichs() {
		// The years are spread over the whole range, including ones past the last known change.
		int[] jahre = {1990, 1996, 1998, 2000, 2002, 2004, 2006, 2008, 2010, 2012, 2014, 2017, 2020, 2022, 2024, 2030};
		for (int jahr : jahre) {
			List<Integer> liste = XmlInputTabelle.getEinkommenListe(jahr);
			int r0 = MinimalrenteTableUtility.getMinimalRenteOnYear(jahr);
			// The range (72 − 12) / 1.2 = 50 steps gives 51 entries.
			assertEquals(51, liste.size(), "table for " + jahr);
			assertEquals(12 * r0, liste.getFirst(), "table for " + jahr);
			assertEquals(72 * r0, liste.getLast(), "table for " + jahr);
			for (int i = 1; i < liste.size(); i++) {
				// Every step is the minimum pension times 6/5 in integer arithmetic, so
				// consecutive entries differ by the same whole amount.
				assertEquals(r0 * 6 / 5, liste.get(i) - liste.get(i - 1), "table for " + jahr);
			}
		}
		// 2015 and 2018 share one table.
		assertEquals(XmlInputTabelle.getEinkommenListe(2015), XmlInputTabelle.getEinkommenListe(2018));
		// From 2019 the table starts higher than in 2018.
		assertTrue(XmlInputTabelle.getEinkommenListe(2019).getFirst() > XmlInputTabelle.getEinkommenListe(2018).getFirst());
	}

	@Test
	void wiederverheiratungsabzug() {
		List<GeschlechtType> geschlechter = XmlInputTabelle.getwvhAbzug();
		// Exactly two tables, FEMALE first, then MALE.
		assertEquals(List.of("FEMALE", "MALE"), geschlechter.stream().map(GeschlechtType::getType).toList());
		for (GeschlechtType g : geschlechter) {
			List<AlterType> alter = g.getAlter();
			// Each table's ages start at 18.
			assertEquals(18, alter.getFirst().getValue());
			for (int i = 1; i < alter.size(); i++) {
				AlterType a = alter.get(i);
				AlterType vorher = alter.get(i - 1);
				// The ages rise by exactly one with no gaps.
				assertEquals(vorher.getValue() + 1, a.getValue());
				// Both columns stay positive and do not increase from one age to the next.
				assertTrue(a.getSchweizerBevoelkerung() > 0 && a.getSchweizerBevoelkerung() <= vorher.getSchweizerBevoelkerung());
				assertTrue(a.getSuva() > 0 && a.getSuva() <= vorher.getSuva());
			}
		}
	}
}
