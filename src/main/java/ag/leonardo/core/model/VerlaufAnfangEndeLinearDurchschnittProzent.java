/*
 * Sets the fields directly, bypassing the setters, so faktor 1 and an end equal to the start begin
 * consistent.
 */
package ag.leonardo.core.model;

import ag.leonardo.core.api.CustomString;


public class VerlaufAnfangEndeLinearDurchschnittProzent extends VerlaufAnfangEndeLinear {

	public VerlaufAnfangEndeLinearDurchschnittProzent(Double anfangsbetrag_) {
		super();

		anfangsbetrag = anfangsbetrag_;

		faktor = 1.00;
		endbetrag = anfangsbetrag_;

		setShortname(CustomString.getString("verlauf.zinseszins.lin.short"));
	}

}
