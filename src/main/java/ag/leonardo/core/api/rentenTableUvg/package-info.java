/**
 * Qualifies every element in this package, rows included, with the rentenTableUvg namespace.
 */
@XmlSchema(namespace = "http://ag.leonardo.leonardo/rentenTableUvg", elementFormDefault = XmlNsForm.QUALIFIED)
package ag.leonardo.core.api.rentenTableUvg;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
