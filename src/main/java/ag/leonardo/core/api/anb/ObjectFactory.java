package ag.leonardo.core.api.anb;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This class implements the object factory of the ANB model.
 */
@XmlRegistry
public class ObjectFactory {

	public AnbTable createAnbTable() {
		return new AnbTable();
	}

	public AnbDataRowType createAnbDataRowType() {
		return new AnbDataRowType();
	}

}
