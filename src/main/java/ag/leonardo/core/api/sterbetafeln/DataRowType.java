package ag.leonardo.core.api.sterbetafeln;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for dataRowType complex type.</p>
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 * <p>
 * <pre><code>
 * &lt;complexType name="dataRowType"&gt;
 * &lt;complexContent&gt;
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 * &lt;sequence&gt;
 * &lt;element name="index" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 * &lt;element name="activeM" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 * &lt;element name="activeF" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 * &lt;element name="mortalM" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 * &lt;element name="mortalF" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 * &lt;/sequence&gt;
 * &lt;/restriction&gt;
 * &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </code></pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dataRowType", propOrder = {
        "index",
        "activeM",
        "activeF",
        "mortalM",
        "mortalF"
})
public class DataRowType {

    // Primitive int, so a row read without an index element keeps 0 instead of null.
    protected int index;
    // required = true is not checked while unmarshalling unless a schema is set, so all four
    // strings can still be null.
    @XmlElement(required = true)
    protected String activeM;
    @XmlElement(required = true)
    protected String activeF;
    // The four table values are held as text exactly as in the XML; nothing in this class parses
    // them as numbers.
    @XmlElement(required = true)
    protected String mortalM;
    @XmlElement(required = true)
    protected String mortalF;

    /**
     * Gets the value of the index property.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Sets the value of the index property.
     */
    public void setIndex(int value) {
        this.index = value;
    }

    /**
     * Gets the value of the activeM property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getActiveM() {
        return activeM;
    }

    /**
     * Sets the value of the activeM property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setActiveM(String value) {
        this.activeM = value;
    }

    /**
     * Gets the value of the activeF property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getActiveF() {
        return activeF;
    }

    /**
     * Sets the value of the activeF property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setActiveF(String value) {
        this.activeF = value;
    }

    /**
     * Gets the value of the mortalM property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getMortalM() {
        return mortalM;
    }

    /**
     * Sets the value of the mortalM property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMortalM(String value) {
        this.mortalM = value;
    }

    /**
     * Gets the value of the mortalF property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getMortalF() {
        return mortalF;
    }

    /**
     * Sets the value of the mortalF property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMortalF(String value) {
        this.mortalF = value;
    }

}
