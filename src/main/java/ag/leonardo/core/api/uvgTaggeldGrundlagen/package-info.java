/**
 * Places the package's JAXB-mapped XML elements in one namespace, with local elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://ag.leonardo.leonardo/uvgTaggeldGrundlagen", elementFormDefault = XmlNsForm.QUALIFIED)
package ag.leonardo.core.api.uvgTaggeldGrundlagen;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
