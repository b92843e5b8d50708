package ag.leonardo.core.api.sterbetafeln;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for anonymous complex type.</p>
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 * <p>
 * <pre><code>
 * &lt;complexType&gt;
 * &lt;complexContent&gt;
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 * &lt;sequence&gt;
 * &lt;element name="title" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 * &lt;element name="activeMSize" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 * &lt;element name="activeFSize" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 * &lt;element name="mortalMSize" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 * &lt;element name="mortalFSize" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 * &lt;element name="datarow" type="{http://ag.leonardo.core.api/sterbetafeln}dataRowType" maxOccurs="unbounded"/&gt;
 * &lt;/sequence&gt;
 * &lt;/restriction&gt;
 * &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </code></pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "title",
        "activeMSize",
        "activeFSize",
        "mortalMSize",
        "mortalFSize",
        "datarow"
})
@XmlRootElement(name = "table")
public class Table {

    // As with the row values, required = true is not checked on unmarshal, so title may be null.
    @XmlElement(required = true)
    protected String title;
    // The four sizes default to 0 when absent; nothing here checks them against the number of rows
    // in datarow.
    protected int activeMSize;
    protected int activeFSize;
    protected int mortalMSize;
    protected int mortalFSize;
    // Stays null until unmarshalling fills it or getDatarow is first called.
    @XmlElement(required = true)
    protected List<DataRowType> datarow;

    /**
     * Gets the value of the title property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the value of the title property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTitle(String value) {
        this.title = value;
    }

    /**
     * Gets the value of the activeMSize property.
     */
    public int getActiveMSize() {
        return activeMSize;
    }

    /**
     * Sets the value of the activeMSize property.
     */
    public void setActiveMSize(int value) {
        this.activeMSize = value;
    }

    /**
     * Gets the value of the activeFSize property.
     */
    public int getActiveFSize() {
        return activeFSize;
    }

    /**
     * Sets the value of the activeFSize property.
     */
    public void setActiveFSize(int value) {
        this.activeFSize = value;
    }

    /**
     * Gets the value of the mortalMSize property.
     */
    public int getMortalMSize() {
        return mortalMSize;
    }

    /**
     * Sets the value of the mortalMSize property.
     */
    public void setMortalMSize(int value) {
        this.mortalMSize = value;
    }

    /**
     * Gets the value of the mortalFSize property.
     */
    public int getMortalFSize() {
        return mortalFSize;
    }

    /**
     * Sets the value of the mortalFSize property.
     */
    public void setMortalFSize(int value) {
        this.mortalFSize = value;
    }

    /**
     * Gets the value of the datarow property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the datarow property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDatarow().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DataRowType }
     */
    public List<DataRowType> getDatarow() {
        // Created on first access so a table without rows yields an empty list, never null.
        if (datarow == null) {
            datarow = new ArrayList<DataRowType>();
        }
        return this.datarow;
    }

}
