package ag.leonardo.core.api.teuerungszulagen;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="teuerungRow" type="{http://ag.leonardo.leonardo/teuerungszulagen}teuerungRowType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "teuerungRow"
})
@XmlRootElement(name = "teuerungszulagenTable")
public class TeuerungszulagenTable {

  // required = true is not enforced when unmarshalling without a schema, so a document without
  // teuerungRow leaves this null.
  @XmlElement(required = true)
  protected List<TeuerungRowType> teuerungRow;

  /**
   * Gets the value of the teuerungRow property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This
   * is why there is not a <CODE>set</CODE> method for the teuerungRow property.
   * <p>
   * For example, to add a new item, do as follows:
   *
   * <pre>
   * getTeuerungRow().add(newItem);
   * </pre>
   * <p>
   * Objects of the following type(s) are allowed in the list {@link TeuerungRowType }
   */
  public List<TeuerungRowType> getTeuerungRow() {
    // Lazy creation keeps the getter non-null. Adding to the returned list is the only way to fill
    // rows, since there is no setter.
    if (teuerungRow == null) {
      teuerungRow = new ArrayList<TeuerungRowType>();
    }
    return teuerungRow;
  }

}
