/*
 * JAXB-bound XML type for one geschlecht entry: a "type" attribute string and a required list of
 * alter child elements, one AlterType each.
 */
package ag.leonardo.core.api.wiederverheiratungsabzug;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "geschlechtType", propOrder = {"alter"})
public class GeschlechtType {

	@XmlElement(required = true)
	protected List<AlterType> alter;

	@XmlAttribute(name = "type")
	protected String type;


	// Creates the list lazily, so callers never get null. With no setter, entries are added to the
	// returned live list.
	public List<AlterType> getAlter() {
		if (this.alter == null) {
			this.alter = new ArrayList<AlterType>();
		}
		return this.alter;
	}


	public String getType() {
		return this.type;
	}


	public void setType(String value) {
		this.type = value;
	}

}
