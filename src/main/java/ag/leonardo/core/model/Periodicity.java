/*
 * Lists four periodicities, from MONATLICH up to JAEHRLICH.
 */
package ag.leonardo.core.model;

public enum Periodicity {

	MONATLICH,
	VIERTELJAEHRLICH,
    HALBJAEHRLICH,
    JAEHRLICH

}
