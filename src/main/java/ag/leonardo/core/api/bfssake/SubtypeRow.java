package ag.leonardo.core.api.bfssake;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for subtypeRow complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="subtypeRow">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="occupation" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="total" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="value" type="{http://ag.leonardo.leonardo/bfssake}value" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "subtypeRow", propOrder = {
        "occupation",
        "total",
        "value"
})
public class SubtypeRow {

    // required=true only affects schema generation. An absent occupation element leaves null.
    @XmlElement(required = true)
    protected String occupation;
    // Total is kept as text exactly as it appears in the XML. No numeric check is done here.
    @XmlElement(required = true)
    protected String total;
    // The schema allows one or more value elements. Unmarshalling fills this live list in document
    // order.
    @XmlElement(required = true)
    protected List<Value> value;

    /**
     * Gets the value of the occupation property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getOccupation() {
        return occupation;
    }

    /**
     * Sets the value of the occupation property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setOccupation(final String value) {
        this.occupation = value;
    }

    /**
     * Gets the value of the total property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTotal() {
        return total;
    }

    /**
     * Sets the value of the total property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTotal(final String value) {
        this.total = value;
    }

    /**
     * Gets the value of the value property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the value property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getValue().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Value }
     */
    public List<Value> getValue() {
        // Lazy creation means getValue never returns null. An object that was never touched
        // marshals no value elements.
        if (value == null) {
            value = new ArrayList<>();
        }
        return this.value;
    }

}
