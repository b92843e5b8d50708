/*
 * One person's amount within an output period; null when nothing is payable.
 */
package ag.leonardo.core.api.iv.rente;

public interface Rente {
	Person getPerson();

	Integer getBetrag();
}
