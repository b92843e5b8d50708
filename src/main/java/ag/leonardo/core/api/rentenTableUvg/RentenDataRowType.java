package ag.leonardo.core.api.rentenTableUvg;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * This uses the same XML type name as the rentenTable row but lives in a different namespace, so
 * the two do not clash. Unlike that row, it has no betrag.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rentenDataRowType", propOrder = {
    "year",
    "change"
})
public class RentenDataRowType {

  // These are primitive fields, so an absent element is read as 0 or 0.0f.
  protected int year;
  protected float change;

  /**
   * ruft den Wert der year-Eigenschaft ab.
   * 
   */
  public int getYear() {
    return year;
  }

  /**
   * legt den Wert der year-Eigenschaft fest.
   * 
   */
  public void setYear(int value) {
    this.year = value;
  }

  /**
   * ruft den Wert der change-Eigenschaft ab.
   * 
   */
  public float getChange() {
    return change;
  }

  /**
   * legt den Wert der change-Eigenschaft fest.
   * 
   */
  public void setChange(float value) {
    this.change = value;
  }

}
