/*
 * Input for the death AHV pension worked out from relevant income: reference dates, involved
 * persons, dynamisation, calculation bases, dated income periods and extra period starts. Note
 * weiterePerioden carries no get prefix.
 */
package ag.leonardo.core.api.iv.rente;

import ag.leonardo.core.api.type.RechnungsgrundlagenType;

import java.util.Calendar;
import java.util.List;

public interface DeathAhvRenteInputMassgebendesEinkommen  {

    public Calendar getRechnungstag();
    public Calendar getUnfalltag();
    public List<Person> getBeteiligtePersonen();
    public IvRenteInputDynamisierung getDynamisierung();
    public List<DeathAhvRenteInputMassgebendesEinkommenPeriode> getMassgebendesEinkommenPerioden();
    public List<Calendar> weiterePerioden();
    
    public RechnungsgrundlagenType getRechnungsgrundlagen();

	public Calendar getLeistungenLastDate();
	public boolean isFullOrphan();
}
