/*
 * JAXB registry that lets a context built on this package create empty Rechnungsgrundlagegroup
 * root objects.
 */
package ag.leonardo.core.api.rechnungsgrundlagegroup.jaxb;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

  public ObjectFactory() {
  }

  public RechnungsgrundlagegroupJaxb createRechnungsgrundlagegroupJaxb() {
    return new RechnungsgrundlagegroupJaxb();
  }

}
