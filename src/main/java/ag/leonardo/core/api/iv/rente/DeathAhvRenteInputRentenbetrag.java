/*
 * Input for the death AHV pension variant given a fixed pension amount. It carries dated
 * earning-share periods instead of income periods, along with the same reference dates, persons,
 * dynamisation and calculation bases.
 */
package ag.leonardo.core.api.iv.rente;

import ag.leonardo.core.api.type.RechnungsgrundlagenType;

import java.util.Calendar;
import java.util.List;

public interface DeathAhvRenteInputRentenbetrag {
	public Calendar getRechnungstag();
	public Calendar getUnfalltag();
	public List<Person> getBeteiligtePersonen();
	public IvRenteInputDynamisierung getDynamisierung();
	public Integer getRentenbetrag();
	public List<DeathAhvRenteInputRentenbetragPeriode> getRentenbetragInputPerioden();
	public List<Calendar> getWeiterePerioden();
	
	public RechnungsgrundlagenType getRechnungsgrundlagen();
	public Calendar getLeistungenLastDate();
	public boolean isFullOrphan();

}
