/**
 * Places this package's elements, nested ones included, in one qualified namespace.
 */
@XmlSchema(namespace = "http://ag.leonardo.core.api/minimalrente", elementFormDefault = XmlNsForm.QUALIFIED)
package ag.leonardo.core.api.minimalrente;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
