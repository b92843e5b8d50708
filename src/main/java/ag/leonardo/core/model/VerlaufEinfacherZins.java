/*
 * Simple-interest series: step k is passed as the term to LineareZinsen.berechneEndkapital, with
 * the start amount, the rate (null read as 0) and linear sub-annual interest.
 */
package ag.leonardo.core.model;

import ag.leonardo.core.api.CustomString;
import ag.leonardo.core.zinsrechnung.LineareZinsen;


public class VerlaufEinfacherZins extends VerlaufZins {

		public VerlaufEinfacherZins(double anfangsbetrag_, double zinsfuss_) {
			super(anfangsbetrag_, zinsfuss_);

			setShortname(CustomString.getString("verlauf.einfacherzins.short"));
			setName(CustomString.getString("verlauf.einfacherzins"));
		}


		@Override
		public Double getBetrag(int k) {

			return LineareZinsen.berechneEndkapital(getAnfangsbetrag(),
										zinsfuss == null ? 0 : zinsfuss ,
										(double) k,
										UnterjaehrigeVerzinsung.LINEAR);
		}


}
