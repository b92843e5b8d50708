package ag.leonardo.core.api.uvgTaggeldGrundlagen;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}uvgTaggeldDataRow" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "uvgTaggeldDataRow"
})
@XmlRootElement(name = "uvgTaggeldTable")
public class UvgTaggeldTable {

    // The element is declared required, but the field stays null until the getter is called or
    // rows are unmarshalled.
    @XmlElement(required = true)
    protected List<UvgTaggeldDataRowType> uvgTaggeldDataRow;

    /**
     * Gets the value of the uvgTaggeldDataRow property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the uvgTaggeldDataRow property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUvgTaggeldDataRow().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link UvgTaggeldDataRowType }
     * 
     */
    public List<UvgTaggeldDataRowType> getUvgTaggeldDataRow() {
        // The list is created lazily, so this never returns null, and an empty table yields an
        // empty list. There is no setter, so rows are added or removed through the returned live
        // list.
        if (uvgTaggeldDataRow == null) {
            uvgTaggeldDataRow = new ArrayList<UvgTaggeldDataRowType>();
        }
        return this.uvgTaggeldDataRow;
    }

}
