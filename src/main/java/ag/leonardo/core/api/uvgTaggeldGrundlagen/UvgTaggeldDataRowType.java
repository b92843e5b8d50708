package ag.leonardo.core.api.uvgTaggeldGrundlagen;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for uvgTaggeldDataRowType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="uvgTaggeldDataRowType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="year" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="betrag" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="taggeldanspruch" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *         &lt;element name="tagesansatz" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "uvgTaggeldDataRowType", propOrder = {
    "year",
    "betrag",
    "taggeldanspruch",
    "tagesansatz"
})
public class UvgTaggeldDataRowType {

    // With FIELD access, JAXB binds these fields directly in propOrder order. Renaming or
    // reordering a field changes the element name or the sequence. The fields are primitives, so
    // an absent element leaves the value at 0 rather than null.
    protected int year;
    protected int betrag;
    // Only taggeldanspruch is a float, matching xs:float in the schema. The other values are
    // xs:int.
    protected float taggeldanspruch;
    protected int tagesansatz;

    /**
     * Gets the value of the year property.
     * 
     */
    public int getYear() {
        return year;
    }

    /**
     * Sets the value of the year property.
     * 
     */
    public void setYear(int value) {
        this.year = value;
    }

    /**
     * Gets the value of the betrag property.
     * 
     */
    public int getBetrag() {
        return betrag;
    }

    /**
     * Sets the value of the betrag property.
     * 
     */
    public void setBetrag(int value) {
        this.betrag = value;
    }

    /**
     * Gets the value of the taggeldanspruch property.
     * 
     */
    public float getTaggeldanspruch() {
        return taggeldanspruch;
    }

    /**
     * Sets the value of the taggeldanspruch property.
     * 
     */
    public void setTaggeldanspruch(float value) {
        this.taggeldanspruch = value;
    }

    /**
     * Gets the value of the tagesansatz property.
     * 
     */
    public int getTagesansatz() {
        return tagesansatz;
    }

    /**
     * Sets the value of the tagesansatz property.
     * 
     */
    public void setTagesansatz(int value) {
        this.tagesansatz = value;
    }

}
