/**
 * Qualifies every element of this package, nested row elements included, with the rentenTable
 * namespace.
 */
@XmlSchema(namespace = "http://ag.leonardo.leonardo/rentenTable", elementFormDefault = XmlNsForm.QUALIFIED)
package ag.leonardo.core.api.rentenTable;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
