/*
 * Mutable result bean for one pension period: a double for each pension amount, flags for early
 * invalidity and reduction, and the start date of the period. Unset amounts read as 0.0 and flags
 * as false.
 */
package ag.leonardo.core.rente;

import java.util.Calendar;

public class RentenperiodeRenten {
	private Calendar beginn;
	private double ivRente;
	private double witwenrente;
	private double zusatzrente;
	private double kinderrente;
	private boolean isFruehinvalidenRente;
	private boolean isGekuerzt;

	/**
	 * Returns the stored Calendar reference, so changing it changes this period.
	 */
	public Calendar getBeginn() {
		return beginn;
	}

	public void setBeginn(Calendar beginn) {
		this.beginn = beginn;
	}

	public double getIvRente() {
		return ivRente;
	}

	public void setIvRente(double ivRente) {
		this.ivRente = ivRente;
	}

	public double getWitwenrente() {
		return witwenrente;
	}

	public void setWitwenrente(double witwenrente) {
		this.witwenrente = witwenrente;
	}

	public double getZusatzrente() {
		return zusatzrente;
	}

	public void setZusatzrente(double zusatzrente) {
		this.zusatzrente = zusatzrente;
	}

	public double getKinderrente() {
		return kinderrente;
	}

	public void setKinderrente(double kinderrente) {
		this.kinderrente = kinderrente;
	}

	public boolean isFruehinvalidenRente() {
		return isFruehinvalidenRente;
	}

	public void setFruehinvalidenRente(boolean isFruehinvalidenRente) {
		this.isFruehinvalidenRente = isFruehinvalidenRente;
	}

	public boolean isGekuerzt() {
		return isGekuerzt;
	}

	public void setGekuerzt(boolean isGekuerzt) {
		this.isGekuerzt = isGekuerzt;
	}

}
