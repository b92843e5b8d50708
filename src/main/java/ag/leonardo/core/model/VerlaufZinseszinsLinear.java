/*
 * Compounds the start amount over anzahlErhoehungen terms to get an end amount, then spreads the
 * growth evenly: step k gets start + (end − start)·k/anzahlErhoehungen.
 */
package ag.leonardo.core.model;

import ag.leonardo.core.api.CustomString;
import ag.leonardo.core.zinsrechnung.ZinsesZinsen;




public class VerlaufZinseszinsLinear extends VerlaufZins {


	public VerlaufZinseszinsLinear(double anfangsbetrag_, double zinsfuss_, double dauer_) {
		super(anfangsbetrag_, zinsfuss_);
		
		// One less than the duration rounded up: dauer 5 or 4.2 both give 4.
		anzahlErhoehungen = (int) Math.ceil(dauer_)-1;
		
		setShortname(CustomString.getString("verlauf.zinseszins.lin.short"));
		setName(CustomString.getString("verlauf.zinseszins.lin"));
	}


	@Override
	public Double getBetrag(int k) {
				
		// Recomputed on each call, so rate changes through setZinsfuss take effect at once.
		final Double endbetrag = ZinsesZinsen.berechneEndkapital(getAnfangsbetrag(), 
																zinsfuss == null ? 0 : zinsfuss, 
																(double) getAnzahlErhoehungen(),  
																UnterjaehrigeVerzinsung.EXPONENTIELL);

			return (getAnfangsbetrag() + 
					(endbetrag - getAnfangsbetrag()) * k / getAnzahlErhoehungen());
			
	}
	
	
}
