/*
 * Abstract base for a series of amounts indexed by step k. Subclasses compute getBetrag(k) from
 * the shared start amount, number of increases and reference day, and carry a display name and
 * shortname.
 */
package ag.leonardo.core.model;

import java.time.Month;
import java.time.MonthDay;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public abstract class Verlauf {

	@Setter protected Double anfangsbetrag;
	@Getter @Setter protected int anzahlErhoehungen;
	@Getter @Setter protected String name = "undefined";
	@Getter @Setter protected String shortname = "nn";

	@Getter @Setter private MonthDay stichtag = MonthDay.of(1, 1);

	protected Verlauf() {
		stichtag = MonthDay.of(Month.JANUARY, 1);
	}

	public Double getAnfangsbetrag() {
		// A null start amount reads as 0.0, so subclasses can use it in arithmetic without a null
		// check.
		return anfangsbetrag == null ? 0 : anfangsbetrag;
	}


	public abstract Double getBetrag(int k);



}
