/*
 * Registry that JAXB uses for this package. Each method returns a new, empty instance of one bound
 * class.
 */
package ag.leonardo.core.api.mindestumwandlungssatz;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public MindestumwandlungssatzTable createMindestumwandlungssatzTable() {
        return new MindestumwandlungssatzTable();
    }

    public MindestumwandlungssatzDataRowType createMindestumwandlungssatzDataRowType() {
        return new MindestumwandlungssatzDataRowType();
    }

}
