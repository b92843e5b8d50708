/**
 * Places every element of this package, children included, in the urn:Rechnungsgrundlage
 * namespace.
 */
@XmlSchema(namespace = "urn:Rechnungsgrundlage", elementFormDefault = XmlNsForm.QUALIFIED)
package ag.leonardo.core.api.rechnungsgrundlagen.jaxb;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
