package ag.leonardo.core.api.teuerungszulagen;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for teuerungRowType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="teuerungRowType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="refYear" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="yearValuePair" type="{http://ag.leonardo.leonardo/teuerungszulagen}yearValuePairType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "teuerungRowType", propOrder = {
    "refYear",
    "yearValuePair"
})
public class TeuerungRowType {

  // refYear is a primitive int, so a missing refYear element reads as 0, not null. propOrder
  // writes refYear before yearValuePair when marshalling.
  protected int refYear;

  // required = true only shapes generated schemas. Without a schema set on the unmarshaller, a row
  // with no yearValuePair leaves this field null.
  @XmlElement(required = true)
  protected List<YearValuePairType> yearValuePair;

  /**
   * Gets the value of the refYear property.
   */
  public int getRefYear() {
    return refYear;
  }

  /**
   * Sets the value of the refYear property.
   */
  public void setRefYear(int value) {
    refYear = value;
  }

  /**
   * Gets the value of the yearValuePair property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This
   * is why there is not a <CODE>set</CODE> method for the yearValuePair property.
   * <p>
   * For example, to add a new item, do as follows:
   *
   * <pre>
   * getYearValuePair().add(newItem);
   * </pre>
   * <p>
   * Objects of the following type(s) are allowed in the list {@link YearValuePairType }
   */
  public List<YearValuePairType> getYearValuePair() {
    // The list is created lazily so callers never see null. An empty list marshals as no
    // yearValuePair elements.
    if (yearValuePair == null) {
      yearValuePair = new ArrayList<YearValuePairType>();
    }
    return yearValuePair;
  }

}
