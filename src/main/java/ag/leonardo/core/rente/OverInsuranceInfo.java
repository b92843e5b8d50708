/*
 * Mutable holder for a single over-insurance flag, which is false until it is set.
 */
package ag.leonardo.core.rente;

public class OverInsuranceInfo {
	private boolean overInsurance;

	public boolean isOverInsurance() {
		return overInsurance;
	}

	public void setOverInsurance(boolean overInsurance) {
		this.overInsurance = overInsurance;
	}
}
