package ag.leonardo.core.api.teuerungszulagen;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element
 * interface generated in the ag.leonardo.core.api.teuerungszulagen package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java
 * representation for XML content. The Java representation of XML content can consist of
 * schema derived interfaces and classes representing the binding of schema type definitions,
 * element declarations and model groups. Factory methods for each of these are provided in
 * this class.
 */
@XmlRegistry
public class ObjectFactory {

  /**
   * Create a new ObjectFactory that can be used to create new instances of schema derived
   * classes for package: ag.leonardo.core.api.teuerungszulagen
   */
  public ObjectFactory() {}

  /**
   * Create an instance of {@link TeuerungszulagenTable }
   */
  public TeuerungszulagenTable createTeuerungszulagenTable() {
    // JAXB finds this class through @XmlRegistry. Each method returns a new empty instance whose
    // list fields stay null until their getter is first called.
    return new TeuerungszulagenTable();
  }

  /**
   * Create an instance of {@link TeuerungRowType }
   */
  public TeuerungRowType createTeuerungRowType() {
    return new TeuerungRowType();
  }

  /**
   * Create an instance of {@link YearValuePairType }
   */
  public YearValuePairType createYearValuePairType() {
    // The two primitive fields of YearValuePairType start at 0 and 0.0f.
    return new YearValuePairType();
  }

}
