/*
 * Maps the Rechnungsgrundlagegroup root element directly onto fields, so JAXB reads and writes the
 * fields without going through the accessors. Child elements are emitted in propOrder sequence,
 * with the rechnungsgrundlage list written last as one repeated element per string. Callers fill
 * the object through the setters and the live list before marshalling, or read it back after
 * unmarshalling.
 */
package ag.leonardo.core.api.rechnungsgrundlagegroup.jaxb;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "id",
    "title",
    "titleFr",
    "year",
    "country",
    "rechnungsgrundlage"
})
@XmlRootElement(name = "Rechnungsgrundlagegroup")
public class RechnungsgrundlagegroupJaxb {

  @XmlElement(required = true)
  protected String id;
  @XmlElement(required = true)
  protected String title;
  @XmlElement(name = "title_fr", required = true)
  protected String titleFr;
  // A primitive int, so if the year element is missing on input the field stays at its default 0
  // rather than null.
  protected int year;
  @XmlElement(required = true)
  protected String country;
  @XmlElement(required = true)
  protected List<String> rechnungsgrundlage;

  public String getId() {
    return id;
  }

  public void setId(String value) {
    this.id = value;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String value) {
    this.title = value;
  }

  public String getTitleFr() {
    return titleFr;
  }

  public void setTitleFr(String value) {
    this.titleFr = value;
  }

  public int getYear() {
    return year;
  }

  public void setYear(int value) {
    this.year = value;
  }

  public String getCountry() {
    return country;
  }

  public void setCountry(String value) {
    this.country = value;
  }

  // Creates the list on first call, so callers never receive null. The stored list itself is
  // returned and there is no setter, so adding entries here is what gets marshalled.
  public List<String> getRechnungsgrundlage() {
    if (rechnungsgrundlage == null) {
      rechnungsgrundlage = new ArrayList<>();
    }
    return this.rechnungsgrundlage;
  }

}
