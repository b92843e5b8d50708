/*
 * Maps the root element of a decrement table file to Java through JAXB. With field access the
 * unmarshaller writes straight into the protected fields, in the element order that propOrder
 * fixes. The three scalar elements are marked required, while descriptions and rows are repeated
 * elements whose lists are created on first access.
 */
package ag.leonardo.core.api.ausscheideordnungen.jaxb;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of a decrement table file /ausscheideordnungen/&lt;id&gt;.xml: its id, name, type, the
 * descriptions per language and one row per age.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "id",
        "name",
        "type",
        "description",
        "tableRow"
})
@XmlRootElement(name = "Ausscheideordnung")
public class AusscheideordnungJaxb {

    @XmlElement(required = true)
    protected String id;
    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    protected AusscheideordnungType type;
    // JAXB leaves this null when the file has no such element, so read it through getDescription
    // rather than directly.
    protected List<Text> description;
    protected List<TableRowType> tableRow;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public AusscheideordnungType getType() {
        return type;
    }

    /**
     * Gets the live list of descriptions, one per language; never null.
     */
    public List<Text> getDescription() {
        // Creating the list lazily spares callers a null check and lets them add to the field
        // itself.
        if (description == null) {
            description = new ArrayList<>();
        }
        return this.description;
    }

    /**
     * Gets the live list of table rows in document order; never null.
     */
    public List<TableRowType> getTableRow() {
        if (tableRow == null) {
            tableRow = new ArrayList<>();
        }
        return this.tableRow;
    }

}
