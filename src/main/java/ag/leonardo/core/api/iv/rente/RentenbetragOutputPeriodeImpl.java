/*
 * Mutable holder implementing RentenbetragOutputPeriode. Lombok's class-level @Setter creates
 * setters for every field except isOverinsurance, which has the hand-written getIsOverinsurance
 * and setIsOverinsurance pair instead. @Getter on anteilErwerb supplies the interface's
 * getAnteilErwerb.
 */
package ag.leonardo.core.api.iv.rente;

import java.util.Calendar;
import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

@Setter
public class RentenbetragOutputPeriodeImpl implements RentenbetragOutputPeriode {
	Integer ivGrad;
	Calendar von;
	Calendar bis;
	@Getter
	Integer anteilErwerb;
	List<Rente> renten;
	@Setter(AccessLevel.NONE)
	boolean isOverinsurance;

	@Override
	public Integer getIvGrad() {
		return this.ivGrad;
	}

	@Override
	public Calendar getVon() {
		return this.von;
	}

	@Override
	public Calendar getBis() {
		return this.bis;
	}

	@Override
	public List<Rente> getRenten() {
		return this.renten;
	}

	public boolean getIsOverinsurance() {
		return this.isOverinsurance;
	}
	public void setIsOverinsurance(boolean isOverinsurance) {
		this.isOverinsurance = isOverinsurance;
	}

}
