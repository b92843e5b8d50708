/**
 * Puts this package's JAXB types in the bfssake namespace and makes their local elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://ag.leonardo.leonardo/bfssake", elementFormDefault = XmlNsForm.QUALIFIED)
package ag.leonardo.core.api.bfssake;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
