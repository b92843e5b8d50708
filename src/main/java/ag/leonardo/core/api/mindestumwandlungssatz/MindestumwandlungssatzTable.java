/*
 * Root element that JAXB fills with MindestumwandlungssatzDataRowType rows in document order. A
 * table with no rows yields an empty list, not null.
 */
package ag.leonardo.core.api.mindestumwandlungssatz;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "datarow"
})
@XmlRootElement(name = "mindestumwandlungssatzTable")
public class MindestumwandlungssatzTable {

    @XmlElement(required = true)
    protected List<MindestumwandlungssatzDataRowType> datarow;

    // Creates the list on the first call and returns the live list. There is no setter, so callers
    // add rows by changing this list.
    public List<MindestumwandlungssatzDataRowType> getDatarow() {
        if (datarow == null) {
            datarow = new ArrayList<MindestumwandlungssatzDataRowType>();
        }
        return this.datarow;
    }

}
