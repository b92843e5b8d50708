/**
 * Puts this package's JAXB types in one XML namespace, with their elements written
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://ag.leonardo.leonardo/teuerungszulagen", elementFormDefault = XmlNsForm.QUALIFIED)
package ag.leonardo.core.api.teuerungszulagen;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
