/*
 * JAXB mapping of one row of the ANB table: the values for a single year (Jahr), such as AHV, IV,
 * EO, ALV and coordination and threshold amounts. Every value is kept as the raw text of its XML
 * element, and the getters and setters pass it through unchanged with no parsing or checks.
 */
package ag.leonardo.core.api.anb;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Field access lets JAXB read and write the fields directly without the accessors, and propOrder
 * fixes the element order, Jahr first.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "anbDataRowType", propOrder = { "jahr", "ahv", "iv", "eo", "alv", "koordinationsabzug", "maximalKoordinierterLohn", "minimalerKoordinierterLohn", "maximalNbuLohn", "eintrittsschwelleBv" })
public class AnbDataRowType {
	// Every element is marked required, but that mainly affects schema generation and validation;
	// an absent element leaves its field null when unmarshalled.
	@XmlElement(name = "Jahr", required = true)
	protected String jahr;
	@XmlElement(name = "AHV", required = true)
	protected String ahv;
	@XmlElement(name = "IV", required = true)
	protected String iv;
	@XmlElement(name = "EO", required = true)
	protected String eo;
	@XmlElement(name = "ALV", required = true)
	protected String alv;
	@XmlElement(name = "Koordinationsabzug", required = true)
	protected String koordinationsabzug;
	@XmlElement(name = "MaximalKoordinierterLohn", required = true)
	protected String maximalKoordinierterLohn;
	@XmlElement(name = "MinimalerKoordinierterLohn", required = true)
	protected String minimalerKoordinierterLohn;
	@XmlElement(name = "MaximalNbuLohn", required = true)
	protected String maximalNbuLohn;
	@XmlElement(name = "EintrittsschwelleBv", required = true)
	protected String eintrittsschwelleBv;

	// Values are returned as strings, so any numeric conversion is up to the caller.
	public String getJahr() {
		return this.jahr;
	}

	public void setJahr(String value) {
		this.jahr = value;
	}

	// The upper-case getter names such as getAHV do not affect the XML binding, since JAXB binds
	// the fields here.
	public String getAHV() {
		return this.ahv;
	}

	public void setAHV(String value) {
		this.ahv = value;
	}

	public String getIV() {
		return this.iv;
	}

	public void setIV(String value) {
		this.iv = value;
	}

	public String getEO() {
		return this.eo;
	}

	public void setEO(String value) {
		this.eo = value;
	}

	public String getALV() {
		return this.alv;
	}

	public void setALV(String value) {
		this.alv = value;
	}

	public String getKoordinationsabzug() {
		return this.koordinationsabzug;
	}

	public void setKoordinationsabzug(String value) {
		this.koordinationsabzug = value;
	}

	public String getMaximalKoordinierterLohn() {
		return this.maximalKoordinierterLohn;
	}

	public void setMaximalKoordinierterLohn(String value) {
		this.maximalKoordinierterLohn = value;
	}

	public String getMinimalerKoordinierterLohn() {
		return this.minimalerKoordinierterLohn;
	}

	public void setMinimalerKoordinierterLohn(String value) {
		this.minimalerKoordinierterLohn = value;
	}

	public String getMaximalNbuLohn() {
		return this.maximalNbuLohn;
	}

	public void setMaximalNbuLohn(String value) {
		this.maximalNbuLohn = value;
	}

	public String getEintrittsschwelleBv() {
		return this.eintrittsschwelleBv;
	}

	public void setEintrittsschwelleBv(String value) {
		this.eintrittsschwelleBv = value;
	}

}
