/*
 * Root element collecting NominallohnDataRowType rows in document order. An empty table yields an
 * empty list rather than null.
 */
package ag.leonardo.core.api.nominallohn;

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
@XmlRootElement(name = "nominallohnTable")
public class NominallohnTable {

    @XmlElement(required = true)
    protected List<NominallohnDataRowType> datarow;


    // Creates the list on the first call and hands out the live list. Callers add rows through it,
    // because there is no setter.
    public List<NominallohnDataRowType> getDatarow() {
        if (datarow == null) {
            datarow = new ArrayList<NominallohnDataRowType>();
        }
        return this.datarow;
    }

}
