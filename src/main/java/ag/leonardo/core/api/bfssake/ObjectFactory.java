package ag.leonardo.core.api.bfssake;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * generated in the ag.leonardo.core.api.bfssake package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation
 * for XML content. The Java representation of XML content can consist of schema derived interfaces
 * and classes representing the binding of schema type definitions, element declarations and model
 * groups.  Factory methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: ag.leonardo.core.api.bfssake
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SakeType }
     */
    public SakeType createSakeType() {
        // JAXB builds the root element class through this registry. SakeType must stay listed here
        // to be bound.
        return new SakeType();
    }

    /**
     * Create an instance of {@link SubtypeTable }
     */
    public SubtypeTable createSubtypeTable() {
        // Returns a table whose row list is created lazily on first access.
        return new SubtypeTable();
    }

    /**
     * Create an instance of {@link SubtypeRow }
     */
    public SubtypeRow createSubtypeRow() {
        return new SubtypeRow();
    }

    /**
     * Create an instance of {@link Value }
     */
    public Value createValue() {
        // Keep one factory method per bound class, or the class is unknown to the context.
        return new Value();
    }

}
