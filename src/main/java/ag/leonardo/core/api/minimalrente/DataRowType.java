package ag.leonardo.core.api.minimalrente;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, in the order Jahr then minimalrente.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dataRowType", propOrder = {
    "jahr",
    "minimalrente"
})
public class DataRowType {

    @XmlElement(name = "Jahr", required = true)
    protected String jahr;
    // With no name attribute, this element keeps the lowercase field name, unlike the capitalised
    // Jahr.
    @XmlElement(required = true)
    protected String minimalrente;

    public String getJahr() {
        return jahr;
    }

    public void setJahr(String value) {
        this.jahr = value;
    }

    /**
     * Ruft den Wert der minimalrente-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMinimalrente() {
        return minimalrente;
    }

    /**
     * Legt den Wert der minimalrente-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMinimalrente(String value) {
        this.minimalrente = value;
    }

}
