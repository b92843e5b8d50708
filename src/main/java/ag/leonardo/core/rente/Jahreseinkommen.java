/*
 * JAXB root element "Jahreseinkommen" holding the income table of one year as a list of integers.
 * XmlInputTabelle unmarshals it from the einkommen resources. With FIELD access, JAXB fills the
 * field directly rather than through the setter.
 */
package ag.leonardo.core.rente;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

/**
 * Einkommentabelle mit Einkommen eines bestimmten Jahres
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Jahreseinkommen")
public class Jahreseinkommen {

	/**
	 * Each value comes from a repeated child element named "int", kept in document order.
	 */
	@XmlElement(name = "int", required = true)
	protected List<Integer> einkommen;

	public List<Integer> getEinkommen() {
		return einkommen;
	}

	public void setEinkommen(List<Integer> einkommen) {
		this.einkommen = einkommen;
	}

}
