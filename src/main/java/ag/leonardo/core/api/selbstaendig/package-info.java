/**
 * Qualifies every element in this package, nested ones included, with the selbstaendig namespace.
 */
@XmlSchema(namespace = "http://ag.leonardo.leonardo/selbstaendig", elementFormDefault = XmlNsForm.QUALIFIED)
package ag.leonardo.core.api.selbstaendig;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
