/*
 * Compounds the start amount over anzahlErhoehungen terms to get an end amount, then spreads the
 * growth along a logarithmic curve.
 */
package ag.leonardo.core.model;

import ag.leonardo.core.api.CustomString;
import ag.leonardo.core.api.utils.MathUtils;
import ag.leonardo.core.zinsrechnung.ZinsesZinsen;


public class VerlaufZinseszinsLogarithmisch extends VerlaufZins {

	public VerlaufZinseszinsLogarithmisch(double anfangsbetrag_, double zinsfuss_, double dauer_) {
		super(anfangsbetrag_, zinsfuss_);
				
		// One less than the duration rounded up: dauer 5 or 4.2 both give 4.
		anzahlErhoehungen = (int) Math.ceil(dauer_)-1;
		
		setShortname(CustomString.getString("verlauf.zinseszins.log.short"));
		setName(CustomString.getString("verlauf.zinseszins.log"));
	}


	@Override
	public Double getBetrag(int k) {
		
		
		
		final Double endbetrag = ZinsesZinsen.berechneEndkapital(getAnfangsbetrag(),
				zinsfuss == null ? 0 : zinsfuss, 
				(double) getAnzahlErhoehungen(), 
				UnterjaehrigeVerzinsung.EXPONENTIELL);
		
		
		// The factor log(k+1)/log(n+1) gives the start at k=0 and the end at k=n. E.g. n=3, k=1
		// reaches half the growth, whatever the log base.
		return (getAnfangsbetrag() + 
				(endbetrag - getAnfangsbetrag()) / MathUtils.log(getAnzahlErhoehungen() + 1.0d) *
				MathUtils.log(k + 1.0d));
		
	}


}
