/*
 * JAXB registry for the three-level selbstaendig table that creates empty tables, year rows and
 * income entries so a context built on this package can instantiate them.
 */
package ag.leonardo.core.api.selbstaendig;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

  public ObjectFactory() {
  }

  public SelbstaendigTable createSelbstaendigTable() {
    return new SelbstaendigTable();
  }

  public SelbstaendigRowType createSelbstaendigRowType() {
    return new SelbstaendigRowType();
  }

  public SelbstaendigErwerbseinkommenType createSelbstaendigErwerbseinkommenType() {
    return new SelbstaendigErwerbseinkommenType();
  }

}
