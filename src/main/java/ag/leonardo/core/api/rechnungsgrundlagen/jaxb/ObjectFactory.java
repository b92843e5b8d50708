/*
 * JAXB registry that creates empty Rechnungsgrundlage root objects for a context built on this
 * package.
 */
package ag.leonardo.core.api.rechnungsgrundlagen.jaxb;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

  public ObjectFactory() {
  }

  public RechnungsgrundlageJaxb createRechnungsgrundlageJaxb() {
    return new RechnungsgrundlageJaxb();
  }

}
