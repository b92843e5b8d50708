package ag.leonardo.core.api.bfssake;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for sakeType complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="sakeType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="type" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="gender" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="subtype" type="{http://ag.leonardo.leonardo/bfssake}subtypeTable" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "type",
        "gender",
        "subtype"
})
@XmlRootElement(name = "sakeType")
public class SakeType {

    // An empty type name makes this an anonymous type, reachable only through the root element
    // "sakeType". required=true does not by itself reject a document without the element. Without
    // schema validation the field just stays null.
    @XmlElement(required = true)
    protected String type;
    @XmlElement(required = true)
    protected String gender;
    // Only the first call to getSubtype creates this list. A null list and an empty list both
    // marshal as no subtype elements.
    @XmlElement(required = true)
    protected List<SubtypeTable> subtype;

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getType() {
        // May be null after unmarshalling if the element was absent and no validation ran.
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setType(final String value) {
        this.type = value;
    }

    /**
     * Gets the value of the gender property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getGender() {
        return gender;
    }

    /**
     * Sets the value of the gender property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setGender(final String value) {
        this.gender = value;
    }

    /**
     * Gets the value of the subtype property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the subtype property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSubtype().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SubtypeTable }
     */
    public List<SubtypeTable> getSubtype() {
        // Creating the list here means callers never get null, so they can add items directly
        // through the returned live list.
        if (subtype == null) {
            subtype = new ArrayList<>();
        }
        return this.subtype;
    }

}
