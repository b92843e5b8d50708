/*
 * Exposes the inputs a capitalisation needs (Zinsfuss, Zahlungsweise and Aufschub) and a setter
 * for its IRechnungsgrundlage.
 */
package ag.leonardo.core.model;

import ag.leonardo.core.api.type.Zahlungsweise;
import ag.leonardo.core.rechnungsgrundlagen.IRechnungsgrundlage;

public interface Capitalizable {

	String RECHNUNGSGRUNDLAGE = "rechnungsgrundlage";

	Double getZinsfuss();

	Zahlungsweise getZahlungsweise();

	Double getAufschub();

	void setRechnungsgrundlage(IRechnungsgrundlage val);

}
