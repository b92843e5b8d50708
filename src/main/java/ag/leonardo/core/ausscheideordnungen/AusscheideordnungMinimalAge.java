/*
 * Ausscheideordnung whose value lookup clamps the age from below, e.g. age 15 with minAge 18
 * returns the value stored for age 18.
 */
package ag.leonardo.core.ausscheideordnungen;

import ag.leonardo.core.api.ausscheideordnungen.Ausscheideordnung;
import ag.leonardo.core.api.type.Gender;

public class AusscheideordnungMinimalAge extends Ausscheideordnung {
	private int minAge;


	public AusscheideordnungMinimalAge(String id, int minimalAge) {
		super(id);
		this.minAge = minimalAge;
	}


	@Override
	public Double getValue(int age, Gender gender) {
		return super.getValue(Math.max(age, this.minAge), gender);
	}

}
