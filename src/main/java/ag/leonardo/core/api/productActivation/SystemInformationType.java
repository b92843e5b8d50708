/*
 * Holds the system section of an activation message as four string fields. Each field is a
 * required element, and JAXB emits them in propOrder sequence.
 */
package ag.leonardo.core.api.productActivation;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "systemInformationType", propOrder = {
    "leonardoVersion",
    "computerName",
    "operatingSystem",
    "lid"
})
public class SystemInformationType {

    @XmlElement(required = true)
    protected String leonardoVersion;
    @XmlElement(required = true)
    protected String computerName;
    @XmlElement(required = true)
    protected String operatingSystem;
    // The XML element is named lID while the field is lid. JAXB maps the two through this name
    // attribute, so the field name alone does not decide the tag.
    @XmlElement(name = "lID", required = true)
    protected String lid;


    public String getLeonardoVersion() {
        return leonardoVersion;
    }


    public void setLeonardoVersion(String value) {
        this.leonardoVersion = value;
    }


    public String getComputerName() {
        return computerName;
    }


    public void setComputerName(String value) {
        this.computerName = value;
    }


    public String getOperatingSystem() {
        return operatingSystem;
    }


    public void setOperatingSystem(String value) {
        this.operatingSystem = value;
    }


    // The accessor names use LID, unlike the field, and only read or write lid.
    public String getLID() {
        return lid;
    }


    public void setLID(String value) {
        this.lid = value;
    }

}
