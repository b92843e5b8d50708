/*
 * Binds the text body of a value element to a single String through @XmlValue, so any number
 * parsing is left to the caller.
 */
package ag.leonardo.core.api.bfssake;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for value complex type: one figure of a subtype row, kept as text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "value", propOrder = {
        "value"
})
public class Value {

    // Holds the raw element text exactly as read.
    @XmlValue
    protected String value;

    /**
     * Gets the value of the value property.
     */
    public String getValue() {
        return value;
    }

}
