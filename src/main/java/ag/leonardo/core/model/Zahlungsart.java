/*
 * Payment timing within a period: VORSCHUESSIG or NACHSCHUESSIG.
 */
package ag.leonardo.core.model;

public enum Zahlungsart {
	VORSCHUESSIG,
	NACHSCHUESSIG
}
