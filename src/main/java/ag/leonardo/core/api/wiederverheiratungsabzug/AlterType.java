/*
 * JAXB-bound XML type holding two optional integer child elements, schweizerBevoelkerung and suva,
 * in that order, plus an integer "value" attribute. JAXB reads and writes the fields directly
 * through field access.
 */
package ag.leonardo.core.api.wiederverheiratungsabzug;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "alterType", propOrder = {"schweizerBevoelkerung", "suva"})
public class AlterType {

	protected Integer schweizerBevoelkerung;
	protected Integer suva;

	// This field is written as an XML attribute rather than a child element, so it is absent from
	// propOrder.
	@XmlAttribute(name = "value")
	protected Integer value;


	public Integer getSchweizerBevoelkerung() {
		return this.schweizerBevoelkerung;
	}


	public void setSchweizerBevoelkerung(Integer value) {
		this.schweizerBevoelkerung = value;
	}


	public Integer getSuva() {
		return this.suva;
	}


	public void setSuva(Integer value) {
		this.suva = value;
	}


	public Integer getValue() {
		return this.value;
	}


	public void setValue(Integer value) {
		this.value = value;
	}

}
