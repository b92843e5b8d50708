package ag.leonardo.core.api.rentenTable;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * There is no root element annotation, so a row only appears nested inside rentenTable.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rentenDataRowType", propOrder = {
    "year",
    "betrag",
    "change"
})
public class RentenDataRowType {

  // These are primitive fields, so an absent element is read as 0 or 0.0f. A float keeps only
  // about seven significant digits.
  protected int year;
  protected float betrag;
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
   * ruft den Wert der betrag-Eigenschaft ab.
   * 
   */
  public float getBetrag() {
    return betrag;
  }

  /**
   * legt den Wert der betrag-Eigenschaft fest.
   * 
   */
  public void setBetrag(float value) {
    this.betrag = value;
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
