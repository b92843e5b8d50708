package ag.leonardo.core.api.rentenTable;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the root element rentenTable. Its namespace comes from package-info.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "rentenDataRow"
})
@XmlRootElement(name = "rentenTable")
public class RentenTable {

  // An empty list still marshals, but it produces no row elements.
  @XmlElement(required = true)
  protected List<RentenDataRowType> rentenDataRow;

  /**
   * Gets the value of the rentenDataRow property.
   * 
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the rentenDataRow property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getRentenDataRow().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link RentenDataRowType }
   * 
   * 
   */
  public List<RentenDataRowType> getRentenDataRow() {
    // The list is created lazily, so a table with no rows returns an empty list instead of null.
    if (rentenDataRow == null) {
      rentenDataRow = new ArrayList<>();
    }
    return this.rentenDataRow;
  }

}
