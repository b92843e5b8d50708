package ag.leonardo.core.api.ausscheideordnungen.jaxb;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ausscheideordnungType.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ausscheideordnungType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="aktivitaet"/>
 *     &lt;enumeration value="mortalitaet"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "ausscheideordnungType")
@XmlEnum
public enum AusscheideordnungType {

    @XmlEnumValue("aktivitaet")
    AKTIVITAET("aktivitaet"),
    @XmlEnumValue("mortalitaet")
    MORTALITAET("mortalitaet");
    /**
     * Holds the literal written to and read from XML, which may differ from the constant name.
     */
    private final String value;

    AusscheideordnungType(final String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact, case-sensitive schema literal. A null or unknown value throws
     * IllegalArgumentException, with that value as the message.
     */
    public static AusscheideordnungType fromValue(final String v) {
        for (AusscheideordnungType c : AusscheideordnungType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
