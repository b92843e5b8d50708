/*
 * JAXB registry for this package. Each method returns a fresh, empty table or row object.
 */
package ag.leonardo.core.api.minimalrente;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public MinimalrenteTable createMinimalrenteTable() {
        return new MinimalrenteTable();
    }

    public DataRowType createDataRowType() {
        return new DataRowType();
    }

}
