/*
 * A participant in the calculation: role, sex, birth date and the dates bounding that person's own
 * pension.
 */
package ag.leonardo.core.api.iv.rente;

import java.util.Calendar;

public interface Person {
	enum Typ {
		VERSICHERTE_PERSON, PARTNER, KIND;
	}

	enum Geschlecht {
		MAENNLICH, WEIBLICH;
	}

	String getID();

	Typ getTyp();

	Calendar getGeburtsdatum();

	Calendar getRentenbeginn();

	Calendar getRentenende();

	Geschlecht getGeschlecht();
}
