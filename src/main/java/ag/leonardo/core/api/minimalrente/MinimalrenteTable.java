/*
 * Root element holding the DataRowType rows, each a Jahr and minimalrente pair, in document order.
 */
package ag.leonardo.core.api.minimalrente;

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
@XmlRootElement(name = "minimalrenteTable")
public class MinimalrenteTable {

    @XmlElement(required = true)
    protected List<DataRowType> datarow;

    // Creates the list on the first call and returns it live. Callers add rows to it, since there
    // is no setter.
    public List<DataRowType> getDatarow() {
        if (datarow == null) {
            datarow = new ArrayList<DataRowType>();
        }
        return this.datarow;
    }

}
