/*
 * Offers two choices, LINEAR or EXPONENTIELL, with no fields of their own.
 */
package ag.leonardo.core.model;

public enum UnterjaehrigeVerzinsung {

	LINEAR,
	EXPONENTIELL

}
