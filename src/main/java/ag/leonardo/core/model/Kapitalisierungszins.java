/*
 * Holds a Zinsfuss together with a Zahlungsart and a Zahlungsfrequenz.
 */
package ag.leonardo.core.model;

import lombok.Data;

import org.apache.commons.lang3.Validate;

@Data
public class Kapitalisierungszins {

    private double zinsfuss;
	private Zahlungsart zahlungsart;
	private Zahlungsfrequenz frequenz;

	public Kapitalisierungszins(double zinsfuss, Zahlungsart zahlungsart, Zahlungsfrequenz frequenz) {
		
		// Validate.notNull throws a NullPointerException, so neither the Zahlungsart nor the
		// Zahlungsfrequenz can be null after construction.
		Validate.notNull(zahlungsart, "zahlungsart must not be null");
    	Validate.notNull(frequenz, "zahlungsfrequenz must not be null");

		this.zinsfuss = zinsfuss;
		this.zahlungsart = zahlungsart;
		this.frequenz = frequenz;
	}
	
	

}
