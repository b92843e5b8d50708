/*
 * Root element of an activation message: a license code, then the personal section, then the
 * system section, in that order. The getters return the nested objects themselves, so changes made
 * through them alter this message.
 */
package ag.leonardo.core.api.productActivation;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "licenseCode",
    "personalInformation",
    "systemInformation"
})
@XmlRootElement(name = "ProductActivationInfo")
public class ProductActivationInfo {

    // The license code is carried as an opaque string that nothing here checks.
    @XmlElement(required = true)
    protected String licenseCode;
    // This nested element stays null until it is set or unmarshalled, and getPersonalInformation
    // then returns null.
    @XmlElement(required = true)
    protected PersonalInformationType personalInformation;
    @XmlElement(required = true)
    protected SystemInformationType systemInformation;


    public String getLicenseCode() {
        return licenseCode;
    }


    public void setLicenseCode(String value) {
        this.licenseCode = value;
    }


    public PersonalInformationType getPersonalInformation() {
        return personalInformation;
    }


    public void setPersonalInformation(PersonalInformationType value) {
        this.personalInformation = value;
    }


    public SystemInformationType getSystemInformation() {
        return systemInformation;
    }


    public void setSystemInformation(SystemInformationType value) {
        this.systemInformation = value;
    }

}
