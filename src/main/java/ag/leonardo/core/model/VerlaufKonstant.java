/*
 * Constant series: every step k returns the start amount, or 0 when it is null; names come from
 * CustomString keys.
 */
package ag.leonardo.core.model;

import ag.leonardo.core.api.CustomString;


public class VerlaufKonstant extends Verlauf {

	public VerlaufKonstant(Double anfangsbetrag_) {

		anfangsbetrag = anfangsbetrag_;
		
		setShortname(CustomString.getString("verlauf.konstant.short"));
		setName(CustomString.getString("verlauf.konstant"));
		
	}


	@Override
	public Double getBetrag(int k) {
		return getAnfangsbetrag();
	}


}
