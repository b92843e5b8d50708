/*
 * Declares a single operation that computes a duration and returns it as a Double.
 */
package ag.leonardo.core.model;

public interface Dauer {

	Double computeDauer();

}
