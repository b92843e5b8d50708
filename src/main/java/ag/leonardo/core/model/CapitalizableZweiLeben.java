/*
 * Adds a shared Rechnungsgrundlage, and an age, Gender and duration for each of two lives, plus
 * the flags isAufLaengeresLeben and isUebergangsrente.
 */
package ag.leonardo.core.model;

import ag.leonardo.core.api.type.Gender;
import ag.leonardo.core.rechnungsgrundlagen.IRechnungsgrundlage;

public interface CapitalizableZweiLeben extends Capitalizable {

	IRechnungsgrundlage getRechnungsgrundlage();

	Double getAge1();

	Gender getGender1();

	Dauer getDauer1();

	Double getDauerValue1();

	Double getAge2();

	Gender getGender2();

	Dauer getDauer2();

	Double getDauerValue2();

	boolean isAufLaengeresLeben();

	boolean isUebergangsrente();

}
