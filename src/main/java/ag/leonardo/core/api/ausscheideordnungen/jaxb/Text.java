/*
 * Binds one language variant of a description: the lang attribute goes to lang, and the element's
 * mixed content goes to content as an ordered list of parts.
 */
package ag.leonardo.core.api.ausscheideordnungen.jaxb;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlMixed;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for text: a description in one language, given by the lang attribute, with mixed
 * content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "text", propOrder = {
        "content"
})
public class Text {

    // Mixed content: the text parts are kept as String in document order.
    @XmlMixed
    protected List<Object> content;
    // Null when the element carries no lang attribute.
    @XmlAttribute(name = "lang")
    protected String lang;

    /**
     * Gets the live list of the content parts; never null.
     */
    public List<Object> getContent() {
        // Lazy creation means an element with no content yields an empty list rather than null.
        if (content == null) {
            content = new ArrayList<>();
        }
        return this.content;
    }

    /**
     * Gets the value of the lang property.
     */
    public String getLang() {
        return lang;
    }

}
