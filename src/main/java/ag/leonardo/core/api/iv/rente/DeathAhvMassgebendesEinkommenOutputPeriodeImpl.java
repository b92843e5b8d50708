/*
 * Mutable period result filled through setters. The Lombok getter on anteilErwerb supplies the
 * interface method. The overinsurance flag exists only on this class, with hand-written
 * getIsOverinsurance and setIsOverinsurance accessors.
 */
package ag.leonardo.core.api.iv.rente;

import java.util.Calendar;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class DeathAhvMassgebendesEinkommenOutputPeriodeImpl implements
		DeathAhvMassgebendesEinkommenOutputPeriode {
	@Setter Calendar von;
	@Setter Calendar bis;
	@Getter@Setter Integer anteilErwerb;
	@Setter List<Rente> renten;
	boolean isOverinsurance;
	
	@Override
	public Calendar getVon() {
		return von;
	}

	@Override
	public Calendar getBis() {
		return bis;
	}

	@Override
	public List<Rente> getRenten() {
		return renten;
	}

	public boolean getIsOverinsurance() {
		return isOverinsurance;
	}
	
	public void setIsOverinsurance(boolean isOverinsurance){
		this.isOverinsurance = isOverinsurance;
	}	
}
