/**
 * Binds every element of this package in one namespace, with local elements qualified.
 */
@XmlSchema(namespace = "http://ag.leonardo.leonardo/anb", elementFormDefault = XmlNsForm.QUALIFIED)
package ag.leonardo.core.api.anb;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
