package ag.leonardo.core.api.sterbetafeln;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the ag.leonardo.core.api.sterbetafeln package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: ag.leonardo.core.api.sterbetafeln
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Table }
     */
    public Table createTable() {
        // A JAXBContext built for this package finds Table and DataRowType through these methods;
        // each call returns a new empty instance.
        return new Table();
    }

    /**
     * Create an instance of {@link DataRowType }
     */
    public DataRowType createDataRowType() {
        return new DataRowType();
    }

}
