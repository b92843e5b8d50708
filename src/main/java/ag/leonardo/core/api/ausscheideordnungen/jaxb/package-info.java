/**
 * Binds every JAXB class in this package to the Ausscheideordnung namespace, with qualified local
 * elements.
 */
@XmlSchema(namespace = "http://www.leonardo.ag/corex/Ausscheideordnung", elementFormDefault = XmlNsForm.QUALIFIED)
package ag.leonardo.core.api.ausscheideordnungen.jaxb;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
