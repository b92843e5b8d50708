package ag.leonardo.core.model;

import lombok.Data;

@Data
/**
 * The ErgebnisSubPeriodeKapitalisieren represents a part of a
 * ErgebnisPeriodeKapitalisieren for which the betrag and the faktor are constant.
 */
public class ErgebnisSubPeriodeKapitalisieren {

	/**
	 * Fields start at 0 and false, so a sub-period with unset values reads as zero rather than
	 * null.
	 */
	private Double aufschub = Double.valueOf(0);
	private Double dauer = Double.valueOf(0);
	private Double betrag = Double.valueOf(0);
	private Double faktor = Double.valueOf(0);
	private Boolean kapitalisiert = false;

	private ErgebnisPeriodeKapitalisieren parent;

	public ErgebnisSubPeriodeKapitalisieren(ErgebnisPeriodeKapitalisieren parent) {

		this.parent = parent;
	}

	/**
	 * Prints only aufschub, dauer, betrag and faktor, leaving out kapitalisiert and parent.
	 */
	@Override
	public String toString() {

		final StringBuilder sb = new StringBuilder();
		sb.append("aufschub: ").append(getAufschub()).append(", dauer: ").append(getDauer()).append("\nbetrag: ")
				.append(getBetrag()).append(", faktor: ").append(getFaktor());
		return sb.toString();
	}

}
