/*
 * Interpolates linearly: step k yields start + k·(end − start)/anzahlErhoehungen, e.g. 100 to 200
 * over 4 steps gives 125 at k=1; null if the end is null.
 */
package ag.leonardo.core.model;


public class VerlaufAnfangEndeLinear extends VerlaufAnfangEnde {

	@Override
	public Double getBetrag(int k) {

		final Double ebetrag = getEndbetrag();
		final Double abetrag = getAnfangsbetrag();
		final int anzErh = getAnzahlErhoehungen();


		if ((null != ebetrag) && (null != abetrag)) {
			if (!Double.isNaN(ebetrag) && !Double.isNaN(abetrag)) {


				return ( abetrag +
						(k * (ebetrag - abetrag)) /
						(anzErh ) );
			}

		}

		return null;


	}




}
