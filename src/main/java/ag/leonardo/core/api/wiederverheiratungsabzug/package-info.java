/**
 * Places every element of this package in the given namespace, qualified.
 */
@XmlSchema(namespace = "http://ag.leonardo.core.api/wiederverheiratungsabzug", elementFormDefault = XmlNsForm.QUALIFIED)
package ag.leonardo.core.api.wiederverheiratungsabzug;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
