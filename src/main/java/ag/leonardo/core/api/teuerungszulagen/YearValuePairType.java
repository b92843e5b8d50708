package ag.leonardo.core.api.teuerungszulagen;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for yearValuePairType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="yearValuePairType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="year" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="teuerung" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "yearValuePairType", propOrder = {
    "year",
    "teuerung"
})
public class YearValuePairType {

  // Both fields default to 0 when their element is absent, so a missing value cannot be told apart
  // from a real 0.
  protected int year;
  // A float holds about seven significant decimal digits, matching xs:float.
  protected float teuerung;

  /**
   * Gets the value of the year property.
   */
  public int getYear() {
    return year;
  }

  /**
   * Sets the value of the year property.
   */
  public void setYear(int value) {
    year = value;
  }

  /**
   * Gets the value of the teuerung property.
   */
  public float getTeuerung() {
    return teuerung;
  }

  /**
   * Sets the value of the teuerung property.
   */
  public void setTeuerung(float value) {
    teuerung = value;
  }

}
