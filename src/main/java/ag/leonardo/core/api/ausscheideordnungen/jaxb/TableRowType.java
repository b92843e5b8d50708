package ag.leonardo.core.api.ausscheideordnungen.jaxb;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tableRowType.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="tableRowType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="age" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="male" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *         &lt;element name="female" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tableRowType", propOrder = {
        "age",
        "male",
        "female"
})
public class TableRowType {

    // With FIELD access, JAXB reads the fields directly and not the accessors. Renaming a field
    // renames its XML element.
    protected int age;
    // The primitive float holds about seven significant digits. A missing element leaves 0 and
    // cannot be told apart from an explicit 0.
    protected float male;
    protected float female;

    /**
     * Gets the value of the age property.
     */
    public int getAge() {
        return age;
    }

    /**
     * Sets the value of the age property.
     */
    public void setAge(int value) {
        // propOrder fixes the marshalled order as age, male, female. Reordering the fields does
        // not change it.
        this.age = value;
    }

    /**
     * Gets the value of the male property.
     */
    public float getMale() {
        return male;
    }

    /**
     * Sets the value of the male property.
     */
    public void setMale(float value) {
        this.male = value;
    }

    /**
     * Gets the value of the female property.
     */
    public float getFemale() {
        return female;
    }

    /**
     * Sets the value of the female property.
     */
    public void setFemale(float value) {
        this.female = value;
    }

}
