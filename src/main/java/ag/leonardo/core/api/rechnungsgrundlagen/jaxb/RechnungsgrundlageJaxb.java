/*
 * Maps the Rechnungsgrundlage root element onto six string fields that are written in propOrder
 * sequence. Each field has a plain getter and setter with no checks or conversion. Unlike the
 * group type, this type has no year and no list.
 */
package ag.leonardo.core.api.rechnungsgrundlagen.jaxb;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "id",
    "title",
    "titleFr",
    "country",
    "ausscheideordnung1",
    "ausscheideordnung2"
})
@XmlRootElement(name = "Rechnungsgrundlage")
public class RechnungsgrundlageJaxb {

  @XmlElement(required = true)
  protected String id;
  @XmlElement(required = true)
  protected String title;
  // The Java field titleFr maps to the XML element title_fr. Renaming the field leaves the XML
  // unchanged, but the propOrder entry must be kept in step with the field name.
  @XmlElement(name = "title_fr", required = true)
  protected String titleFr;
  @XmlElement(required = true)
  protected String country;
  // The required flag describes the schema only; without validation, a missing element leaves the
  // field null instead of failing.
  @XmlElement(required = true)
  protected String ausscheideordnung1;
  @XmlElement(required = true)
  protected String ausscheideordnung2;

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

  public String getCountry() {
    return country;
  }

  public void setCountry(String value) {
    this.country = value;
  }

  public String getAusscheideordnung1() {
    return ausscheideordnung1;
  }

  public void setAusscheideordnung1(String value) {
    this.ausscheideordnung1 = value;
  }

  public String getAusscheideordnung2() {
    return ausscheideordnung2;
  }

  public void setAusscheideordnung2(String value) {
    this.ausscheideordnung2 = value;
  }

}
