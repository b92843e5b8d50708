/*
 * Adds a duration, as a Dauer and as a number, and a ZeitrenteFlavour.
 */
package ag.leonardo.core.model;

public interface CapitalizableZeitrente extends Capitalizable {

	Dauer getDauer();

	Double getDauerValue();

	ZeitrenteFlavour getFlavour();

}
