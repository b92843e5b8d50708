/*
 * Base for interest-based series, holding the percent rate zinsfuss beside the start amount for
 * subclasses' formulas.
 */
package ag.leonardo.core.model;




public abstract class VerlaufZins extends Verlauf {
	

	
	 public static final String ZINSFUSS_PROPERTY = "zinsfuss";
	 
	protected Double zinsfuss;	 


	protected VerlaufZins (double anfangsbetrag_, double zinsfuss_) { 

		anfangsbetrag = anfangsbetrag_; 
		zinsfuss = zinsfuss_; 
	}
	
	
	public Double getZinsfuss() {
		return zinsfuss;
	}

	
	public void setZinsfuss(Double zinsfuss_) {
		
		// NaN is stored as null, which readers then treat as rate 0.
		if (zinsfuss_ != null && Double.isNaN(zinsfuss_)) {
            zinsfuss_ = null;
        }

		zinsfuss = zinsfuss_;
		
	}

	
	protected double getZinssatz() {
		
		final double lZinsfuss = zinsfuss == null ? 0.00d : zinsfuss;
		
		// Percent to fraction, null as 0: zinsfuss 5 gives 0.05.
		return (lZinsfuss / 100);
	}

}
