package ag.leonardo.core.api.ausscheideordnungen.jaxb;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * generated in the ag.leonardo.core.api.ausscheideordnungen.jaxb package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation
 * for XML content. The Java representation of XML content can consist of schema derived interfaces
 * and classes representing the binding of schema type definitions, element declarations and model
 * groups.  Factory methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: ag.leonardo.core.api.ausscheideordnungen.jaxb
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link AusscheideordnungJaxb }
     */
    public AusscheideordnungJaxb createAusscheideordnungJaxb() {
        // JAXB reads this @XmlRegistry to learn which classes the package binds. A type with no
        // factory method here is unknown to a context built from the package name.
        return new AusscheideordnungJaxb();
    }

    /**
     * Create an instance of {@link Text }
     */
    public Text createText() {
        // Same registry rule as above: keep one factory method per bound class.
        return new Text();
    }

    /**
     * Create an instance of {@link TableRowType }
     */
    public TableRowType createTableRowType() {
        // Returns an empty row. Its primitive fields start at 0 until set.
        return new TableRowType();
    }

}
