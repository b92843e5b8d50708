/*
 * One year row of the selbstaendig table, holding the year and an ordered list of income entries.
 * On unmarshalling, JAXB fills both directly through the fields.
 */
package ag.leonardo.core.api.selbstaendig;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "selbstaendigRowType", propOrder = {
    "year",
    "selbstaendigErwerbseinkommen"
})
public class SelbstaendigRowType {

  // A primitive int, so a missing year element unmarshals as 0.
  protected int year;
  @XmlElement(required = true)
  protected List<SelbstaendigErwerbseinkommenType> selbstaendigErwerbseinkommen;

  public int getYear() {
    return year;
  }

  public void setYear(int value) {
    this.year = value;
  }

  // Creates and returns the stored list on first use, so the result is never null. Callers add
  // entries to it directly because there is no setter.
  public List<SelbstaendigErwerbseinkommenType> getSelbstaendigErwerbseinkommen() {
    if (selbstaendigErwerbseinkommen == null) {
      selbstaendigErwerbseinkommen = new ArrayList<>();
    }
    return this.selbstaendigErwerbseinkommen;
  }

}
