/*
 * JAXB registry that creates empty rentenTable roots and their year, betrag and change rows for a
 * context on this package.
 */
package ag.leonardo.core.api.rentenTable;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

  public ObjectFactory() {
  }

  public RentenTable createRentenTable() {
    return new RentenTable();
  }

  public RentenDataRowType createRentenDataRowType() {
    return new RentenDataRowType();
  }

}
