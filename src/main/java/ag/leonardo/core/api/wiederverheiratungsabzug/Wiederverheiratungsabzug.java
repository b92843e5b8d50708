/*
 * Root element "wiederverheiratungsabzug" of the XML mapping: it holds geschlecht elements, each a
 * GeschlechtType with its own list of AlterType entries.
 */
package ag.leonardo.core.api.wiederverheiratungsabzug;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"geschlecht"})
@XmlRootElement(name = "wiederverheiratungsabzug")
public class Wiederverheiratungsabzug {

	@XmlElement(required = true)
	protected List<GeschlechtType> geschlecht;


	// Lazily creates the list so it is never null. Callers fill it by adding to the returned list,
	// since there is no setter.
	public List<GeschlechtType> getGeschlecht() {
		if (this.geschlecht == null) {
			this.geschlecht = new ArrayList<GeschlechtType>();
		}
		return this.geschlecht;
	}

}
