/*
 * Holds one person and an amount as a mutable bean; Lombok generates the getters and setters
 * through which the Rente interface is read.
 */
package ag.leonardo.core.rente;

import ag.leonardo.core.api.iv.rente.Person;
import ag.leonardo.core.api.iv.rente.Rente;

import lombok.Getter;
import lombok.Setter;

/**
 * The pension of one person in one period; betrag stays null without entitlement.
 */
@Getter
@Setter
public class RenteImpl implements Rente {
	private Person person;
	private Integer betrag;
}
