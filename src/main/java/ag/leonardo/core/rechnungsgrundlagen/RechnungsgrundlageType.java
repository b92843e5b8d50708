/*
 * Names the three pairings of decrement table types that a calculation basis can combine.
 */
package ag.leonardo.core.rechnungsgrundlagen;

/**
 * The kinds of a Rechnungsgrundlage, by the types of its first and second Ausscheideordnung.
 */
public enum RechnungsgrundlageType {
	MORTALITAET_MORTALITAET,
	AKTIVITAET_MORTALITAET,
	AKTIVITAET_AKTIVITAET
}
