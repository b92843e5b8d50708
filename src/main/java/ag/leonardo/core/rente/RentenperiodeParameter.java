/*
 * Mutable bean holding the inputs for one pension period, with no checks and no derived values.
 * Unset numbers read as 0 or 0.0, flags as false, and the start date as null.
 */
package ag.leonardo.core.rente;

import java.util.Calendar;

public class RentenperiodeParameter {
	/**
	 * The getter returns this Calendar reference itself, so a caller that changes it also changes
	 * this object.
	 */
	private Calendar beginn;
	private int massgebendesEinkommen;
	private int einkommenJahr;
	private int firstRentenJahr;
	private int rentenskala;
	/**
	 * The only fractional field here; all other numeric inputs are whole ints.
	 */
	private double rententeil;
	private boolean isFruehinvalidenRente;
	private boolean hasPartner;
	private int numberOfChildren;

	public Calendar getBeginn() {
		return this.beginn;
	}

	public void setBeginn(Calendar beginn) {
		this.beginn = beginn;
	}

	public int getMassgebendesEinkommen() {
		return this.massgebendesEinkommen;
	}

	public void setMassgebendesEinkommen(int massgebendesEinkommen) {
		this.massgebendesEinkommen = massgebendesEinkommen;
	}

	public int getEinkommenJahr() {
		return this.einkommenJahr;
	}

	public void setEinkommenJahr(int einkommenJahr) {
		this.einkommenJahr = einkommenJahr;
	}

	public int getFirstRentenJahr() {
		return this.firstRentenJahr;
	}

	public void setFirstRentenJahr(int firstRentenJahr) {
		this.firstRentenJahr = firstRentenJahr;
	}

	public int getRentenskala() {
		return this.rentenskala;
	}

	public void setRentenskala(int rentenskala) {
		this.rentenskala = rentenskala;
	}

	public double getRententeil() {
		return this.rententeil;
	}

	public void setRententeil(double rententeil) {
		this.rententeil = rententeil;
	}

	public boolean isFruehinvalidenRente() {
		return this.isFruehinvalidenRente;
	}

	/**
	 * The setter drops the "is" of the field name, so bean tools see the boolean property as
	 * "fruehinvalidenRente".
	 */
	public void setFruehinvalidenRente(boolean isFruehinvalidenRente) {
		this.isFruehinvalidenRente = isFruehinvalidenRente;
	}

	/**
	 * Under bean naming rules, the "isHasPartner" getter and "setHasPartner" setter form a
	 * property named "hasPartner".
	 */
	public boolean isHasPartner() {
		return this.hasPartner;
	}

	public void setHasPartner(boolean hasPartner) {
		this.hasPartner = hasPartner;
	}

	public int getNumberOfChildren() {
		return this.numberOfChildren;
	}

	public void setNumberOfChildren(int numberOfChildren) {
		this.numberOfChildren = numberOfChildren;
	}

}
