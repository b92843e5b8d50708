/**
 * Places every element of this package, children included, in the urn:Rechnungsgrundlagegroup
 * namespace.
 */
@XmlSchema(namespace = "urn:Rechnungsgrundlagegroup", elementFormDefault = XmlNsForm.QUALIFIED)
package ag.leonardo.core.api.rechnungsgrundlagegroup.jaxb;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
