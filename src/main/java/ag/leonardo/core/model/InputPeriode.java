/*
 * Holds the Aufschub, Dauer and dates of an input period, with Lombok accessors and its own
 * PropertyChangeSupport.
 */
package ag.leonardo.core.model;

import java.beans.PropertyChangeSupport;
import java.time.LocalDate;

import lombok.Data;

@Data
public class InputPeriode {

	protected PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

	protected Double aufschub;
	protected Double dauer = Double.valueOf(0);
	protected LocalDate beginn;
	protected LocalDate ende;

	boolean forceFactorToBeZero;

	/**
	 * Only the Aufschub is checked, because Dauer defaults to 0.
	 */
	public boolean isValid() {

		return this.getAufschub() != null;
	}
}
