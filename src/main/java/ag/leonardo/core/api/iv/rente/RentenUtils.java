/*
 * Computes pension amounts from a reference income, with the yearly minimal pension R0 from
 * MinimalrenteTableUtility as the unit. getRentenhoehe first rescales the income from its own year
 * to the start year by the ratio of the two R0 values. It then maps the income onto a piecewise
 * linear base pension, scales that by skala/44 and a pension-type factor with a cap of 2 × R0 ×
 * skala/44, and finally rounds and applies the pension share. getEinkommenForPeriod does the same
 * income rescaling on its own, and getHilflosenentschaedigung multiplies R0 by degree and
 * residence factors from Rentenrechner. The class cannot be instantiated and holds only constants,
 * two enums, a logger and static methods.
 */
package ag.leonardo.core.api.iv.rente;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class RentenUtils {
	private RentenUtils() {}

	/**
	 * Full scale: getRentenhoehe divides the skala by this, so skala 44 gives 1.0000 and skala 22
	 * gives 0.5000.
	 */
	public static final int MAX_SKALA = 44;
	//Faktoren fuer die Berechnung der Rentenhoehe in Abhaengigkeit des Rententyps
	public static final double ALTERS_INVALIDEN_RENTE_FAKTOR = 1.0;
	public static final double ALTERS_INVALIDEN_RENTE_WITWEN_FAKTOR = 1.2;
	public static final double WITWEN_RENTE_FAKTOR = 0.8;
	public static final double ZUSATZ_RENTE_FAKTOR = 0.3;
	public static final double WAISEN_KINDER_RENTE_FAKTOR = 0.4;
	public static final double WAISEN_RENTE_60_FAKTOR = 0.6;

	//Aufenthaltsort
	public static final String AUFENTHALTSORT_ZUHAUSE = "const_zuhause";
	/**
	 * Rentenrechner.determineAufenthaltsFaktor compares these strings with the constant
	 * PicklistUtils returns, and any other place gives factor 0.
	 */
	public static final int AUFENTHALTSORT_ZU_HAUSE_FAKTOR = 2;
	public static final String AUFENTHALTSORT_HEIM = "const_heim";
	/**
	 * determineAufenthaltsFaktor halves this to 0.5 for years from 2012 on.
	 */
	public static final int AUFENTHALTSORT_IM_HEIM_FAKTOR = 1;

	//IV-Grad
	public static final String INVALIDITAETSGRAD_SCHWER = "const_schwer";
	/**
	 * The grad strings in this group are case labels in Rentenrechner.determineGradFaktor, so they
	 * must stay compile-time constants; a grad that matches none of them gives factor 0.
	 */
	public static final double INVALIDITAETSGRAD_SCHWER_FAKTOR = 0.8;
	public static final String INVALIDITAETSGRAD_MITTEL = "const_mittel";
	public static final double INVALIDITAETSGRAD_MITTEL_FAKTOR = 0.5;
	public static final String INVALIDITAETSGRAD_LEICHT = "const_leicht";
	public static final double INVALIDITAETSGRAD_LEICHT_FAKTOR = 0.2;

	public static final String VERWENDUNGSZWECK_LEBEN = "const_leben";
	public static final String VERWENDUNGSZWECK_ERWERBSTAETIGKEIT = "const_erwerbstaetigkeit";
	private static final Logger logger = LogManager.getLogger(RentenUtils.class);

	/**
	 * Chooses what Rentenrechner sums for the over-compensation check: INVALIDITAET adds IV,
	 * Zusatz and per-child Kinderrente, VERSORGUNGSSCHADEN adds Witwen- and per-child Kinderrente,
	 * and each sum is taken × 12.
	 */
	public enum Schadenart {INVALIDITAET, VERSORGUNGSSCHADEN}


	/**
	 * Pairs each picklist constant with an interval in years; KEINE and MONATLICH both carry 0, so
	 * only getKonstante tells them apart.
	 */
	public enum Periodizitaet {
		PERIODIZITAET_KEINE("const_keine", 0),
		PERIODIZITAET_MONATLICH("const_monatlich", 0),
		PERIODIZITAET_JAEHRLICH("const_jaehrlich", 1),
		PERIODIZITAET_ALLE2JAHRE("const_alle2jahre", 2),
		PERIODIZITAET_ALLE3JAHRE("const_alle3jahre", 3),
		PERIODIZITAET_ALLE4JAHRE("const_alle4jahre", 4),
		PERIODIZITAET_ALLE5JAHRE("const_alle5jahre", 5),
		PERIODIZITAET_ALLE6JAHRE("const_alle6jahre", 6),
		PERIODIZITAET_ALLE7JAHRE("const_alle7jahre", 7),
		PERIODIZITAET_ALLE8JAHRE("const_alle8jahre", 8),
		PERIODIZITAET_ALLE9JAHRE("const_alle9jahre", 9),
		PERIODIZITAET_ALLE10JAHRE("const_alle10jahre", 10),
		PERIODIZITAET_ALLE11JAHRE("const_alle11jahre", 11),
		PERIODIZITAET_ALLE12JAHRE("const_alle12jahre", 12),
		PERIODIZITAET_ALLE13JAHRE("const_alle13jahre", 13),
		PERIODIZITAET_ALLE14JAHRE("const_alle14jahre", 14),
		PERIODIZITAET_ALLE15JAHRE("const_alle15jahre", 15),
		PERIODIZITAET_ALLE16JAHRE("const_alle16jahre", 16),
		PERIODIZITAET_ALLE17JAHRE("const_alle17jahre", 17),
		PERIODIZITAET_ALLE18JAHRE("const_alle18jahre", 18),
		PERIODIZITAET_ALLE19JAHRE("const_alle19jahre", 19),
		PERIODIZITAET_ALLE20JAHRE("const_alle20jahre", 20),
		PERIODIZITAET_ALLE21JAHRE("const_alle21jahre", 21),
		PERIODIZITAET_ALLE22JAHRE("const_alle22jahre", 22),
		PERIODIZITAET_ALLE23JAHRE("const_alle23jahre", 23),
		PERIODIZITAET_ALLE24JAHRE("const_alle24jahre", 24),
		PERIODIZITAET_ALLE25JAHRE("const_alle25jahre", 25),
		PERIODIZITAET_ALLE26JAHRE("const_alle26jahre", 26),
		PERIODIZITAET_ALLE27JAHRE("const_alle27jahre", 27),
		PERIODIZITAET_ALLE28JAHRE("const_alle28jahre", 28),
		PERIODIZITAET_ALLE29JAHRE("const_alle29jahre", 29),
		PERIODIZITAET_ALLE30JAHRE("const_alle30jahre", 30);
		private final String konstante;
		private final int jahre;

		private Periodizitaet(String konstante, int jahre) {
			this.konstante = konstante;
			this.jahre = jahre;
		}

		public String getKonstante() {
			return konstante;
		}

		public int getJahre() {
			return jahre;
		}
	}


	/**
	 * Rentenhoehe berechnen
	 *
	 * @param datumAb
	 * @param massgebendesEinkommen
	 * @param massgebendesEinkommenJahr
	 * @param rentenSkala
	 * @param rententeil
	 * @param rentenTypFaktor
	 * @return
	 */
	public static int getRentenhoehe(final Calendar datumAb, final int massgebendesEinkommen, final int massgebendesEinkommenJahr,
									 final int rentenSkala, final double rententeil, final double rentenTypFaktor) {
		// R0 of the start year; every later amount is measured against it.
		int minimalRente = MinimalrenteTableUtility.getMinimalRenteOnYear(datumAb.get(Calendar.YEAR));
		// R0 of the income year, used as the divisor that converts the income into start-year
		// terms.
		int r0T = MinimalrenteTableUtility.getMinimalRenteOnYear(massgebendesEinkommenJahr);

		// Adding 0.5 before the int cast rounds half up for non-negative values, e.g. 50000 with
		// R0(T)=1000 and R0=1200 gives 60000.
		int periodBetrag = (int) ((double) massgebendesEinkommen / r0T * minimalRente + 0.5d);
		// Skala fraction kept to four decimals, e.g. 30/44 gives 0.6818.
		BigDecimal si = new BigDecimal(rentenSkala).divide(new BigDecimal(MAX_SKALA), 4, RoundingMode.HALF_UP);
		if (logger.isInfoEnabled()) {
			logger.info("getRentenhoehe: skala {} einkommen {}  einkommenjahr {}  rentenTyp {}  rentenTeil {}  si is {}",
					rentenSkala, massgebendesEinkommen, massgebendesEinkommenJahr, rentenTypFaktor, rententeil, si);
		}


		//----- monatliche Rente -----
		BigDecimal rE = getMonatlicheRente(periodBetrag, minimalRente);
		if (logger.isInfoEnabled()) logger.info("getRentenhoehe: calculated rE is {}", rE);
		//----- genaue monatliche Rente ------
		BigDecimal r = getGenaueMonatlicheRente(rE, si, rentenTypFaktor, minimalRente);
		if (logger.isInfoEnabled()) logger.info("getRentenhoehe: r is {}", r);
		//----- Rentenhoehe ------
		BigDecimal rentenhoehe = calculateRentenhoehe(r, rententeil);
		if (logger.isInfoEnabled()) logger.info("getRentenhoehe:  {} , int value is {}", rentenhoehe, rentenhoehe.intValue());
		// The value already has scale 0, so intValue drops no fraction.
		return rentenhoehe.intValue();
	}

	/**
	 * Rounds r half up to a whole amount, multiplies by the share, then rounds up unless the
	 * fraction is at most 0.01, e.g. r=1345.0 with rententeil 0.25 gives 1345, 336.25, 337.24 and
	 * so 337.
	 */
	private static BigDecimal calculateRentenhoehe(BigDecimal r, double rententeil) {
		BigDecimal rentenhoehe = r.add(new BigDecimal("0.5"));
		//gerundet
		rentenhoehe = rentenhoehe.setScale(0, RoundingMode.DOWN);
		// verkleinern proportional
		rentenhoehe = rentenhoehe.multiply(BigDecimal.valueOf(rententeil));
		// zur naechst groesseren ganzen Zahl auf- oder abrunden:
		rentenhoehe = rentenhoehe.add(new BigDecimal("0.99"));
		rentenhoehe = rentenhoehe.setScale(0, RoundingMode.DOWN);

		if (logger.isInfoEnabled()) logger.info("calculateRentenhoehe: rentenhoehe is {}", rentenhoehe);
		return rentenhoehe;
	}

	/**
	 * Four linear pieces of E against R0: up to 12 R0 gives R0, up to 36 R0 gives 0.74 R0 +
	 * 13E/600, below 72 R0 gives 1.04 R0 + 8E/600, and from 72 R0 on gives 2 R0. With R0=1000 the
	 * pieces meet at the boundaries (1000 at 12000, 1520 at 36000, 2000 at 72000), so strict
	 * versus inclusive comparisons do not change the result there.
	 */
	private static BigDecimal getMonatlicheRente(int massgebendesEinkommen, int minimalRente) {
		BigDecimal rE = null;
		if (massgebendesEinkommen > 36 * minimalRente) {
			rE = getReWhenEinkommenBiggerThan36MinimalRente(massgebendesEinkommen, minimalRente);
		} else {
			rE = getReWhenEinkommenLessEqual36MinimalRente(massgebendesEinkommen, minimalRente);
		}
		return rE;
	}

	private static BigDecimal getReWhenEinkommenLessEqual36MinimalRente(int massgebendesEinkommen, int minimalRente) {
		BigDecimal rE;
		logger.info("getMonatlicheRente: einkommen less or equals 36 * R0 ");
		if (massgebendesEinkommen > 12 * minimalRente) {
			logger.info("getMonatlicheRente: einkommen bigger than 12 * R0 ");
			// With R0=1000 and E=24000 this is 740 + 520 = 1260. The quotient keeps 12 decimals
			// until the sum is cut to one decimal.
			rE = new BigDecimal("0.74").multiply(new BigDecimal(minimalRente)).add(
					new BigDecimal("13").multiply(new BigDecimal(massgebendesEinkommen)).divide(new BigDecimal("600"), 12, RoundingMode.HALF_UP));
			// Truncates rather than rounds, e.g. 1260.86 becomes 1260.8.
			rE = rE.setScale(1, RoundingMode.DOWN);
			if (logger.isInfoEnabled()) logger.info("getMonatlicheRente: rE as 0.74 * R0 + (13 * E)/600 is {}", rE);
		} else {
			rE = new BigDecimal(minimalRente);
			rE = rE.setScale(1, RoundingMode.DOWN);
			if (logger.isInfoEnabled()) logger.info("getMonatlicheRente: rE as R0 is {}", rE);
		}
		return rE;

	}

	private static BigDecimal getReWhenEinkommenBiggerThan36MinimalRente(int massgebendesEinkommen, int minimalRente) {
		BigDecimal rE;
		logger.info("getMonatlicheRente: einkommen bigger than 36 * R0");
		if (massgebendesEinkommen >= 72 * minimalRente) {
			logger.info("getMonatlicheRente: einkommen also bigger or equals than 72 * R0");
			rE = new BigDecimal(2 * minimalRente);
			rE = rE.setScale(1, RoundingMode.DOWN);
			if (logger.isInfoEnabled()) logger.info("getMonatlicheRente: rE as 2*R0 is  {}", rE);
		} else {
			logger.info("getMonatlicheRente: einkommen less than 72* R0");
			// With R0=1000 and E=48000 this is 1040 + 640 = 1680.
			rE = new BigDecimal("1.04").multiply(new BigDecimal(minimalRente)).add(
					new BigDecimal("8").multiply(new BigDecimal(massgebendesEinkommen)).divide(new BigDecimal("600"), 12, RoundingMode.HALF_UP));
			rE = rE.setScale(1, RoundingMode.DOWN);
			if (logger.isInfoEnabled()) logger.info("getMonatlicheRente: rE as 1.04*R0 + (8*E)/600 is {}", rE);
		}
		return rE;
	}

	/**
	 * Scales rE by si and the pension-type factor and truncates to one decimal, then caps the
	 * result at si × 2 × R0.
	 */
	private static BigDecimal getGenaueMonatlicheRente(BigDecimal rE, BigDecimal si, double rentenTypFaktor, int minimalRente) {
		// Building the factor from its decimal string keeps 0.8 exact, where new
		// BigDecimal(double) would take the binary expansion.
		BigDecimal r = si.multiply(new BigDecimal(String.valueOf(rentenTypFaktor)));
		r = r.multiply(rE);
		r = r.setScale(1, RoundingMode.DOWN);
		BigDecimal si2R0 = si.multiply(new BigDecimal("2"));
		si2R0 = si2R0.multiply(new BigDecimal(minimalRente));
		if (logger.isInfoEnabled()) logger.info("getGenauerMonatlicheRente: r before comaprison is {}", r);
		// For example, si 1.0000, factor 1.2 and rE 2000.0 give 2400.0, which is above the cap of
		// 2000.0000, so r becomes 2000.0.
		if (r.compareTo(si2R0) > 0) {
			r = si2R0;
			r = r.setScale(1, RoundingMode.DOWN);
			if (logger.isInfoEnabled()) logger.info("getGenauerMonatlicheRente: r as si * 2 * Ro is {}", r);
		}
		return r;
	}


	/**
	 * Hilflosenentschaedigung
	 *
	 * @param datum
	 * @param grad
	 * @param aufenthaltsort
	 * @return
	 */
	public static int getHilflosenentschaedigung(Calendar datum, String grad, String aufenthaltsort) {
		// R0 for the date is multiplied by the degree factor (0.2, 0.5 or 0.8, else 0) and the
		// residence factor (2 at home; 1 in a home, or 0.5 from 2012; else 0).
		int minimalrente = MinimalrenteTableUtility.getMinimalrenteOnCal(datum);
		double gradFaktor = Rentenrechner.determineGradFaktor(grad);
		double aufenthaltsortFaktor = Rentenrechner.determineAufenthaltsFaktor(datum.get(Calendar.YEAR), aufenthaltsort);
		// For example, R0 1000, degree mittel and at home give 1000 × 0.5 × 2 = 1000.
		return (int) Math.round(minimalrente * gradFaktor * aufenthaltsortFaktor);
	}


	/**
	 * Berechnung des massgebenden Einkommens fuer eine Rentenperiode
	 * <p/>
	 * Berechnungsaufgabe:
	 * <p/>
	 * Aus einem Einkommen, das in der gegebenen Jahreswaehrung
	 * vorliegt, soll errechnet werden, welche Kaufkraft (also der Betrag in Renten)
	 * in der Waehrung des Jahres 'jahr' entspricht
	 * <p/>
	 * Bemerkung: Hier wird nicht geprueft, ob das 'einkommen' mehr als doppelte
	 * 'minimaleRente' betraegt - das muesste gegebenenfalls vom aufrufenden
	 * Client-Code geschehen
	 *
	 * @param eingegebenesEinkommen
	 * @param eingegebenesEinkommenJahr
	 * @param periodJahr
	 * @return
	 */
	public static int getEinkommenForPeriod(int eingegebenesEinkommen,
											int eingegebenesEinkommenJahr,
											int periodJahr) {

		int minimalRente = MinimalrenteTableUtility.getMinimalRenteOnYear(periodJahr); // R0(jahr)
		int r0T = MinimalrenteTableUtility.getMinimalRenteOnYear(eingegebenesEinkommenJahr); // R0(T)
		// For example, 30000 with R0(T)=1100 and R0=1200 gives 32727.27, which becomes 32727 after
		// adding 0.5 and truncating.
		return (int) ((double) eingegebenesEinkommen / r0T * minimalRente + 0.5);
	}

}
