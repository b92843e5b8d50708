/*
 * Root element anbTable, holding the ANB data rows in document order as a single repeated element.
 */
package ag.leonardo.core.api.anb;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the AnbTable
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "anbdatarow" })
@XmlRootElement(name = "anbTable")
public class AnbTable {
	// JAXB fills this list directly, one entry per anbdatarow element.
	@XmlElement(required = true)
	protected List<AnbDataRowType> anbdatarow;

	// Creates the list on first use so callers never get null, and returns the live list, so
	// adding to it changes the table.
	public List<AnbDataRowType> getAnbdatarow() {
		if (this.anbdatarow == null) {
			this.anbdatarow = new ArrayList<AnbDataRowType>();
		}
		return this.anbdatarow;
	}

}
