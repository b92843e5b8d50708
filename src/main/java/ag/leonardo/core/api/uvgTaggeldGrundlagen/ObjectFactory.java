package ag.leonardo.core.api.uvgTaggeldGrundlagen;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the ag.leonardo.core.api.uvgTaggeldGrundlagen
 * package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups.  Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: ag.leonardo.core.api.uvgTaggeldGrundlagen
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link UvgTaggeldTable }
     * 
     */
    public UvgTaggeldTable createUvgTaggeldTable() {
        // The new table holds no rows. Its row list is only created on first access.
        return new UvgTaggeldTable();
    }

    /**
     * Create an instance of {@link UvgTaggeldDataRowType }
     * 
     */
    public UvgTaggeldDataRowType createUvgTaggeldDataRowType() {
        // A new row has year, betrag, taggeldanspruch and tagesansatz set to 0 until they are
        // assigned.
        return new UvgTaggeldDataRowType();
    }

}
