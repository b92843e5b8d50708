/*
 * Registry that JAXB uses for the activation message. Each method returns a new, empty
 * ProductActivationInfo or one of its two nested section types.
 */
package ag.leonardo.core.api.productActivation;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public ProductActivationInfo createProductActivationInfo() {
        return new ProductActivationInfo();
    }

    public PersonalInformationType createPersonalInformationType() {
        return new PersonalInformationType();
    }

    public SystemInformationType createSystemInformationType() {
        return new SystemInformationType();
    }

}
