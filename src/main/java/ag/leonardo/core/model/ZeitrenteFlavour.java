/*
 * Three result variants: BARWERT, ENDWERT and REZIPROKER_BARWERT.
 */
package ag.leonardo.core.model;

public enum ZeitrenteFlavour {

	
	BARWERT, 
	ENDWERT, 
	REZIPROKER_BARWERT 
}
