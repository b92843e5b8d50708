/*
 * Distinguishes the two Wiederverheiratungsabzug cases: VERWITWET and GESCHIEDENE.
 */
package ag.leonardo.core.model;

public enum Wiederverheiratungsabzug {
	VERWITWET,
	GESCHIEDENE
}
