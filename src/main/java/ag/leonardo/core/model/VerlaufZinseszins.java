/*
 * Compound-interest series: step k is the term given to ZinsesZinsen.berechneEndkapital, with the
 * start amount, the rate (null read as 0) and exponential sub-annual interest.
 */
package ag.leonardo.core.model;

import ag.leonardo.core.api.CustomString;
import ag.leonardo.core.zinsrechnung.ZinsesZinsen;


public class VerlaufZinseszins extends VerlaufZins {

	public VerlaufZinseszins(double anfangsbetrag_, double zinsfuss_) {
		super(anfangsbetrag_, zinsfuss_);
		
		setShortname(CustomString.getString("verlauf.zinseszins.short"));
		setName(CustomString.getString("verlauf.zinseszins"));
	}
	
	
	@Override
	public Double getBetrag(int k) {

		return ZinsesZinsen.berechneEndkapital(getAnfangsbetrag(),
										zinsfuss == null ? 0 : zinsfuss,
										(double) k,
										UnterjaehrigeVerzinsung.EXPONENTIELL);
	}


}
