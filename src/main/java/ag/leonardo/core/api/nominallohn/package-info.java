/**
 * Puts this package's elements, nested ones included, into one qualified namespace.
 */
@XmlSchema(namespace = "http://ag.leonardo.leonardo/nominallohn", elementFormDefault = XmlNsForm.QUALIFIED)
package ag.leonardo.core.api.nominallohn;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
