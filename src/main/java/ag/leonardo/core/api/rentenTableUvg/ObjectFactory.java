/*
 * JAXB registry for the UVG variant, building empty rentenTableUvg roots and rows that carry only
 * year and change, with no betrag.
 */
package ag.leonardo.core.api.rentenTableUvg;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

  public ObjectFactory() {
  }

  public RentenTableUvg createRentenTableUvg() {
    return new RentenTableUvg();
  }

  public RentenDataRowType createRentenDataRowType() {
    return new RentenDataRowType();
  }

}
