/*
 * Series running from a start amount to an end amount, linked by end = start × faktor. When
 * isEndbetragFix is true (the default), the stored endbetrag is returned. Otherwise the end amount
 * is derived from the start amount and faktor. setEndbetrag and setFaktor each update the other
 * only when it differs by more than DELTA, which ends their mutual calls after one round.
 */
package ag.leonardo.core.model;

import lombok.Getter;


@Getter
public abstract class VerlaufAnfangEnde extends Verlauf {

	private static final double DELTA = 5e-7;

	protected boolean isEndbetragFix = true;

	protected Double endbetrag;

	protected Double faktor;


	public Double getEndbetrag() {
		
		Double ret;

		if (this.isEndbetragFix()) {
			ret = this.endbetrag;

		} else {
			if ((this.anfangsbetrag != null) && (this.faktor != null))
				ret = this.anfangsbetrag * this.faktor;
			else
				ret = null;

		}
		return ret;
	}


	public void setEndbetrag(Double endbetrag_) {

		// NaN is stored as null, so getEndbetrag never returns NaN from this path.
		if ((endbetrag_ != null) && Double.isNaN(endbetrag_)) {
			endbetrag_ = null;
		}
		this.endbetrag = endbetrag_;
		


		// With no usable start amount no ratio exists, so faktor is cleared; a null end with a
		// nonzero start leaves faktor unchanged.
		if ((anfangsbetrag == null) || (anfangsbetrag == 0)) {
			setFaktor(null);
		}
		else {
			if ((anfangsbetrag != null) && (endbetrag_ != null) && (anfangsbetrag != 0)) {
				// E.g. start 100, end 150 gives faktor 1.5; a stored 1.5 is kept.
				if ((faktor == null) || (Math.abs(faktor - (endbetrag_/anfangsbetrag)) > DELTA)) {
					setFaktor(endbetrag_/anfangsbetrag);
				}
			}
		}

	}







	public void setFaktor(Double faktor_) {
		this.faktor = faktor_;

		if ((anfangsbetrag != null)
				&& (null != faktor_)
				&& (!this.isEndbetragFix)
				&& ((this.endbetrag == null) || (Math.abs(this.endbetrag - (this.anfangsbetrag * faktor_)) > DELTA))
				) {
			setEndbetrag(anfangsbetrag * faktor_);
		}

	}
	






	public boolean isEndbetragFix() {
		return isEndbetragFix;
	}


	public Double getFaktor() {
		return faktor;
	}


}
