/*
 * Payment frequencies, listed from daily to yearly as five constants.
 */
package ag.leonardo.core.model;

public enum Zahlungsfrequenz {
	TAEGLICH,
	MONATLICH,
	VIERTELJAEHRLICH,
	HALBJAEHRLICH,
	JAEHRLICH
}
