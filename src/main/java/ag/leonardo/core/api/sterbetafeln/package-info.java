/**
 * Puts all JAXB-bound elements of this package in one qualified namespace.
 */
@XmlSchema(namespace = "http://ag.leonardo.core.api/sterbetafeln", elementFormDefault = XmlNsForm.QUALIFIED)
package ag.leonardo.core.api.sterbetafeln;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
