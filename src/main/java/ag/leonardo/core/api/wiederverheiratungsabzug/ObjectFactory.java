/*
 * JAXB registry with one factory method per bound type in this package, each returning a new,
 * empty instance.
 */
package ag.leonardo.core.api.wiederverheiratungsabzug;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

	public Wiederverheiratungsabzug createWiederverheiratungsabzug() {
		return new Wiederverheiratungsabzug();
	}


	public GeschlechtType createGeschlechtType() {
		return new GeschlechtType();
	}


	public AlterType createAlterType() {
		return new AlterType();
	}

}
