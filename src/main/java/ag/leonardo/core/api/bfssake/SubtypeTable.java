package ag.leonardo.core.api.bfssake;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for subtypeTable complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="subtypeTable">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="subtypeName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="row" type="{http://ag.leonardo.leonardo/bfssake}subtypeRow" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "subtypeTable", propOrder = {
        "subtypeName",
        "row"
})
public class SubtypeTable {

    // The name is plain text. Nothing here checks that it is unique among the subtypes of a
    // SakeType.
    @XmlElement(required = true)
    protected String subtypeName;
    // Rows keep document order, because the list is filled in the order the row elements appear.
    @XmlElement(required = true)
    protected List<SubtypeRow> row;

    /**
     * Gets the value of the subtypeName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSubtypeName() {
        return subtypeName;
    }

    /**
     * Sets the value of the subtypeName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSubtypeName(final String value) {
        this.subtypeName = value;
    }

    /**
     * Gets the value of the row property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the row property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRow().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SubtypeRow }
     */
    public List<SubtypeRow> getRow() {
        // Created on first call, so getRow is never null. Changes to the returned list go straight
        // into this object.
        if (row == null) {
            row = new ArrayList<>();
        }
        return this.row;
    }

}
