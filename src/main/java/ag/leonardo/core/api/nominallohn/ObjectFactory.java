/*
 * JAXB registry for this package. Each method returns a new, empty table or row instance.
 */
package ag.leonardo.core.api.nominallohn;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public NominallohnTable createNominallohnTable() {
        return new NominallohnTable();
    }

    public NominallohnDataRowType createNominallohnDataRowType() {
        return new NominallohnDataRowType();
    }

}
