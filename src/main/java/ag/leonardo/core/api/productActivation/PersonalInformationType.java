/*
 * Holds the contact section of an activation message as nine string fields. JAXB reads and writes
 * these fields directly and emits them in propOrder sequence. Each field is an element of the same
 * name and is marked required in the schema, but nothing here checks its content or format, and
 * unset fields stay null.
 */
package ag.leonardo.core.api.productActivation;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * propOrder must name every bound field exactly once. Renaming a field without updating this list
 * makes JAXB context creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "personalInformationType", propOrder = {
    "firstName",
    "lastName",
    "company",
    "address",
    "plz",
    "place",
    "telephone",
    "fax",
    "email"
})
public class PersonalInformationType {

    @XmlElement(required = true)
    protected String firstName;
    @XmlElement(required = true)
    protected String lastName;
    @XmlElement(required = true)
    protected String company;
    @XmlElement(required = true)
    protected String address;
    // plz is kept as plain text, so leading zeros or letters pass through unchanged.
    @XmlElement(required = true)
    protected String plz;
    @XmlElement(required = true)
    protected String place;
    @XmlElement(required = true)
    protected String telephone;
    // fax is required like the other fields, so the element must be present to match the schema
    // even when it is empty.
    @XmlElement(required = true)
    protected String fax;
    @XmlElement(required = true)
    protected String email;


    // These accessors only get or set the field; they do no checks.
    public String getFirstName() {
        return firstName;
    }


    public void setFirstName(String value) {
        this.firstName = value;
    }


    public String getLastName() {
        return lastName;
    }


    public void setLastName(String value) {
        this.lastName = value;
    }


    public String getCompany() {
        return company;
    }


    public void setCompany(String value) {
        this.company = value;
    }


    public String getAddress() {
        return address;
    }


    public void setAddress(String value) {
        this.address = value;
    }


    public String getPlz() {
        return plz;
    }


    public void setPlz(String value) {
        this.plz = value;
    }


    public String getPlace() {
        return place;
    }


    public void setPlace(String value) {
        this.place = value;
    }


    public String getTelephone() {
        return telephone;
    }


    public void setTelephone(String value) {
        this.telephone = value;
    }


    public String getFax() {
        return fax;
    }


    public void setFax(String value) {
        this.fax = value;
    }


    public String getEmail() {
        return email;
    }


    public void setEmail(String value) {
        this.email = value;
    }

}
