/*
 * One income entry, mapped field by field. The bounds atLeast and lessThan and the AHV, IV and EO
 * values are all kept as raw strings. Any numeric parsing or range comparison is therefore left to
 * the callers. The accessors copy values in and out unchanged.
 */
package ag.leonardo.core.api.selbstaendig;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "selbstaendigErwerbseinkommenType", propOrder = {
    "atLeast",
    "lessThan",
    "ahv",
    "iv",
    "eo"
})
public class SelbstaendigErwerbseinkommenType {

  @XmlElement(required = true)
  protected String atLeast;
  @XmlElement(required = true)
  protected String lessThan;
  // The XML names are upper case AHV, IV and EO, while the fields and propOrder use lower case.
  // When renaming, the annotation name and the propOrder entry must both be kept in step.
  @XmlElement(name = "AHV", required = true)
  protected String ahv;
  @XmlElement(name = "IV", required = true)
  protected String iv;
  @XmlElement(name = "EO", required = true)
  protected String eo;

  public String getAtLeast() {
    return atLeast;
  }

  public void setAtLeast(String value) {
    this.atLeast = value;
  }

  public String getLessThan() {
    return lessThan;
  }

  public void setLessThan(String value) {
    this.lessThan = value;
  }

  public String getAHV() {
    return ahv;
  }

  public void setAHV(String value) {
    this.ahv = value;
  }

  public String getIV() {
    return iv;
  }

  public void setIV(String value) {
    this.iv = value;
  }

  public String getEO() {
    return eo;
  }

  public void setEO(String value) {
    this.eo = value;
  }

}
