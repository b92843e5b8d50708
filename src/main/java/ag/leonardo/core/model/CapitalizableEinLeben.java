/*
 * Adds one life's age, Gender and Rechnungsgrundlage, and its duration both as a Dauer and as a
 * Double.
 */
package ag.leonardo.core.model;

import ag.leonardo.core.api.type.Gender;
import ag.leonardo.core.rechnungsgrundlagen.IRechnungsgrundlage;

public interface CapitalizableEinLeben extends Capitalizable {

	Double getAge();

	Gender getGender();

	IRechnungsgrundlage getRechnungsgrundlage();

	Dauer getDauer();

	Double getDauerValue();

}
