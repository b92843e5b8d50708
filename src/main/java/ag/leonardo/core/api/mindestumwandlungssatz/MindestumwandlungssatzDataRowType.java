/*
 * JAXB binds one table row to three string elements, Jahr, Mann and Frau, reading and writing the
 * fields directly. The values stay text and are neither parsed nor checked here.
 */
package ag.leonardo.core.api.mindestumwandlungssatz;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * XmlAccessType.FIELD makes JAXB use the fields instead of the accessors. propOrder fixes the
 * output order as Jahr, Mann, Frau.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mindestumwandlungssatzDataRowType", propOrder = {
    "jahr",
    "mann",
    "frau"
})
public class MindestumwandlungssatzDataRowType {

    // required = true marks the element as mandatory in the schema. Plain unmarshalling still
    // leaves a missing element as null.
    @XmlElement(name = "Jahr", required = true)
    protected String jahr;
    @XmlElement(name = "Mann", required = true)
    protected String mann;
    @XmlElement(name = "Frau", required = true)
    protected String frau;

    public String getJahr() {
        return jahr;
    }

    public void setJahr(String value) {
        this.jahr = value;
    }

    public String getMann() {
        return mann;
    }

    public void setMann(String value) {
        this.mann = value;
    }

    public String getFrau() {
        return frau;
    }

    public void setFrau(String value) {
        this.frau = value;
    }

}
