package ag.leonardo.core.api.iv.rente;

import ag.leonardo.core.rente.PicklistUtils;
import ag.leonardo.core.rente.RentenperiodeParameter;
import ag.leonardo.core.rente.RentenperiodeRenten;
import ag.leonardo.core.rente.XmlInputTabelle;

import java.util.Calendar;
import java.util.List;

/**
 * Computes the monthly pensions of one period and applies the Ueberentschaedigungsvorbehalt. The
 * only instance state is the cut-off date for the Zusatzrente.
 */
public class Rentenrechner {
	private final Calendar endeZusatzrente = Calendar.getInstance();

	public Rentenrechner() {
		// clear() zeroes the time fields, so the cut-off is midnight of 1 January 2008 in the
		// default time zone. Every beginn in 2007 lies before it.
		endeZusatzrente.clear();
		endeZusatzrente.set(2008, 0, 1);
	}

	/**
	 * Deprecated: see getRententypFaktor(Rententyp rententyp) below
	 * 
	 * @param rentenart
	 * @return
	 */
    @Deprecated
	public static double getRententypFaktor(String rentenart) {
		// Unknown names keep factor 0. A null rentenart throws NullPointerException.
		double rententypFaktor = 0d;

		if (rentenart.equals("Invalidenrente")) {
			rententypFaktor = RentenUtils.ALTERS_INVALIDEN_RENTE_FAKTOR;
		} else if (rentenart.equals("Frühinvalidenrente")) {
			rententypFaktor = RentenUtils.ALTERS_INVALIDEN_RENTE_FAKTOR;
		} else if (rentenart.equals("Zusatzrente")) {
			rententypFaktor = RentenUtils.ZUSATZ_RENTE_FAKTOR;
		} else if (rentenart.equals("Kinderrente") || rentenart.equals("Waisenrente")) {
			rententypFaktor = RentenUtils.WAISEN_KINDER_RENTE_FAKTOR;
		} else if (rentenart.equals("Witwenrente") || rentenart.equals("Witwerrente") || rentenart.equals("GeschiedenerEhegatterente")) {
			rententypFaktor = RentenUtils.WITWEN_RENTE_FAKTOR;
		}

		return rententypFaktor;
	}

	/**
	 * Default implementation, returns 0 if the factor is not defined for the given rententyp.
	 * Static.
	 * 
	 * @param rententyp
	 * @return
	 */
	public static double getRententypFaktor(Rententyp rententyp) {
		// A null rententyp throws NullPointerException from the switch.
		switch (rententyp) {
			case INVALIDENRENTE:
			case FRUEHINVALIDENRENTE:
				return RentenUtils.ALTERS_INVALIDEN_RENTE_FAKTOR;
			case ZUSATZRENTE:
				return RentenUtils.ZUSATZ_RENTE_FAKTOR;
			case KINDERRENTE:
			case WAISENRENTE:
				return RentenUtils.WAISEN_KINDER_RENTE_FAKTOR;
			case WITWENRENTE:
			case WITWERRENTE:
			case GESCHIEDENEREHEGATTERENTE:
				return RentenUtils.WITWEN_RENTE_FAKTOR;
			default:
				return 0;
		}
	}


	/**
	 * Static
	 * @param date
	 * @return
	 */
	public static Calendar getNextFirstDayInFollowingMonth(Calendar date) {
		// The clone leaves the caller's date unchanged.
		Calendar newDate = (Calendar) date.clone();
		if (newDate.get(Calendar.MONTH) == Calendar.DECEMBER) {
			newDate.set(Calendar.MONTH, Calendar.JANUARY);
			newDate.set(Calendar.YEAR, newDate.get(Calendar.YEAR) + 1);
		} else {
			newDate.set(Calendar.MONTH, newDate.get(Calendar.MONTH) + 1);
		}
		newDate.set(Calendar.DAY_OF_MONTH, 1);
		// HOUR is the 12-hour field, so AM_PM, minutes and seconds are kept from the input.
		newDate.set(Calendar.HOUR, 11);
		return newDate;
	}

	/**
	 * Determine Factor for given Aufenthaltsort
	 * 
	 * @param year
	 * @param aufenthaltsort
	 * @return
	 */
	public static double determineAufenthaltsFaktor(int year, String aufenthaltsort) {

		String ort = PicklistUtils.getAufenthaltsortConst(aufenthaltsort);

		if (ort.equals(RentenUtils.AUFENTHALTSORT_ZUHAUSE)) {
			return RentenUtils.AUFENTHALTSORT_ZU_HAUSE_FAKTOR;
		} else if (ort.equals(RentenUtils.AUFENTHALTSORT_HEIM)) {
			if (year >= 2012) {
				// From 2012 the Heim factor is 1 / 2 = 0.5.
				return RentenUtils.AUFENTHALTSORT_IM_HEIM_FAKTOR / 2f;
			} else {
				return RentenUtils.AUFENTHALTSORT_IM_HEIM_FAKTOR;
			}
		}

		// An unknown place gives factor 0, which makes the Hilflosenentschaedigung 0.
		return 0;
	}

	/**
	 * Determine Factor for given Grad
	 * 
	 * @param grad
	 * @return
	 */
	public static double determineGradFaktor(String grad) {
		double gradFaktor;

		// A null constant throws NullPointerException from the String switch.
		switch (PicklistUtils.getGradHilflosigkeitConst(grad)) {
			case RentenUtils.INVALIDITAETSGRAD_LEICHT:
				gradFaktor = RentenUtils.INVALIDITAETSGRAD_LEICHT_FAKTOR;
				break;
			case RentenUtils.INVALIDITAETSGRAD_MITTEL:
				gradFaktor = RentenUtils.INVALIDITAETSGRAD_MITTEL_FAKTOR;
				break;
			case RentenUtils.INVALIDITAETSGRAD_SCHWER:
				gradFaktor = RentenUtils.INVALIDITAETSGRAD_SCHWER_FAKTOR;
				break;
			default:
				gradFaktor = 0f;
				break;
		}

		return gradFaktor;
	}

	/**
	 * Returns the first value not lower than 'eingegebenesEinkommen'
	 * from the einkommen list of the given year, or the last value if none is
	 * 
	 * @param eingegebenesEinkommen
	 * @param jahr
	 * @return
	 */
	public static int getEinkommenAusTabelle(int eingegebenesEinkommen,
			int jahr) {

		List<Integer> einkommenListe = XmlInputTabelle.getEinkommenListe(jahr);

		// An empty list returns 0. Example with [1000, 2000, 3000]: 1500 -> 2000 and 5000 -> 3000.
		int einkommenAusTabelle = 0;

		for (Integer einkommen : einkommenListe) {
			einkommenAusTabelle = einkommen;
			if (einkommen >= eingegebenesEinkommen) {
				break;
			}
		}

		return einkommenAusTabelle;

	}

	/**
	 * Berechnung der Anspruchsgrenze:
	 * Summe der Rentenleistungen ueberschreitet die Anspruchsgrenze (Kuerzungsgrenze):
	 * Kuerzungsgrenze = max { HG1, HG2) mit
	 * HG1: bis 2007: (H + 2*RE) * m/44 * IV-Grad %
	 *      ab 2008 : 90% von H * m//44 * IV-Grad %
	 * HG2: Bei bis zu drei Kindern: 32,4 * RE * m/44 * IV-Grad %
	 *      Bei mehr als drei Kindern: (32,4 * RE + 2 * RE * Anzahl Kinder - 3) * m/44 * IV-Grad %
	 * 
	 * @param einkommen
	 * @param minimalrente
	 * @param rentenskala
	 * @param rententeil
	 * @param anzahlKinder
	 * @param firstRenteJahr
	 * @return the kuerzungsgrenze
	 */
	public static long getKuerzungsgrenze(int einkommen, int minimalrente, int rentenskala,
			double rententeil, int anzahlKinder, int firstRenteJahr) {
		// rentenskala / 44
		double rentenskalaFaktor = rentenskala / 44d;

		// HG1: (H + 2*RE) * m/44 * IV-Grad % bzw. 90% von H * m/44 * IV-Grad %
		long hg1 = 0l;
		// rentenskala / 44 is not rounded to four decimals like si in RentenUtils. Example from
		// 2008 with income 60000, R0 1000, skala 44 and share 1.0: hg1 = 54000. hg2 is 32400 with
		// up to three children and 36400 with five. The limit is 54000.
		if (firstRenteJahr < 2008) {
			hg1 = Math.round((einkommen + 2 * minimalrente) * rentenskalaFaktor * rententeil);
		} else {
			hg1 = Math.round(0.9 * einkommen * rentenskalaFaktor * rententeil);
		}

		// HG2: 32,4 * RE * m/44 * IV-Grad %
		long hg2 = 0l;
		if (anzahlKinder <= 3) {
			hg2 = Math.round(32.4 * minimalrente * rentenskalaFaktor * rententeil);
		} else {
			// else: Kinder > 3: (32,4 + (2 * (Anzahl - 3))) * RE * m/44 * IV-Grad %
			hg2 = Math.round((32.4 * minimalrente + (anzahlKinder - 3) * 2 * minimalrente) * rentenskalaFaktor * rententeil);
		}

		return java.lang.Math.max(hg1, hg2);
	}

	/**
	 * Reduces the kinderrente by the amount the rentensumme exceeds the kuerzungsgrenze,
	 * distributed over the months and children.
	 * For a Frueh-IV with full rentenskala the result is not lower than a minimum amount.
	 * 
	 * @param rentensumme
	 * @param kuerzungsgrenze
	 * @param kinderrente
	 * @param anzahlKinder
	 * @param fruehinvalide
	 * @param rentenskala
	 * @param minimalrente
	 * @param rententeil
	 * @return the new kinderrente
	 */
	public static int getGekuerzteKinderrente(int rentensumme, long kuerzungsgrenze,
			int kinderrente, int anzahlKinder, boolean fruehinvalide, int rentenskala,
			int minimalrente, double rententeil) {

		// The yearly excess is spread over 12 months and all children. Example: 60000 - 54000 =
		// 6000, / 24 for two children = 250, so a kinderrente of 400 becomes 150.
		long kb = rentensumme - kuerzungsgrenze;
		
		long kbj = Math.round(kb / (12d * anzahlKinder));
		
		// Only the Frueh-IV minimum bounds the result from below; otherwise it can reach 0 or
		// less.
		int rkg = (int) (kinderrente - kbj);
		 
		// no reduction
		if (rkg == kinderrente) {
			return kinderrente;
		}
		 
		// The minimum amount (0.4 * minimalrente * 1.3333) is only applied
		// for a Frueh-IV with full rentenskala
		 
		if (!fruehinvalide) {
			return rkg; 
		} 

		if (rentenskala < RentenUtils.MAX_SKALA) {
			return rkg;
		}

		// Example with R0 1000 and share 1.0: 533.32 + 0.5 = 533.82, + 0.9 = 534.72, returned as
		// 534.
		double mg = 0.4 * minimalrente * 1.3333 + 0.5f;
		mg = mg * rententeil + 0.9;
		if (rkg < mg) {
			return (int) mg;
		}
		 
		return rkg;
	}

	/**
	 * Considers the: Überentschädigungsvorbehalt (UEV)
	 * Reduces the kinderrente if the rentensumme exceeds the kuerzungsgrenze.
	 * @param renten
	 * @param parameter
	 */
	private static void considerUeberentschaedigung(RentenperiodeRenten renten, RentenperiodeParameter parameter, RentenUtils.Schadenart schadenart) {

		int beginnYear = renten.getBeginn().get(Calendar.YEAR);
		int minimalrente = MinimalrenteTableUtility.getMinimalRenteOnYear(beginnYear);

		// The income is re-valued into the start year before the limit is computed.
		long kuerzungsgrenze = getKuerzungsgrenze(RentenUtils.getEinkommenForPeriod(parameter.getMassgebendesEinkommen(), parameter.getEinkommenJahr(), beginnYear),
				minimalrente,
				parameter.getRentenskala(),
				parameter.getRententeil(),
				parameter.getNumberOfChildren(),
				parameter.getFirstRentenJahr());

		double rentensumme = calculateRentensumme(renten, parameter, schadenart);

		int gekuerzteRente;

		// Both sums are yearly, while the kinderrente passed on is the monthly amount per child.
		// fruehinvalide is always false here, so the minimum amount never applies on this path.
		if (rentensumme > kuerzungsgrenze) {
			gekuerzteRente = getGekuerzteKinderrente((int)Math.round(rentensumme),
					kuerzungsgrenze,
					(int)Math.round(renten.getKinderrente()),
					parameter.getNumberOfChildren(),
					false,
					parameter.getRentenskala(),
					minimalrente,
					parameter.getRententeil());

			renten.setKinderrente(gekuerzteRente);
			renten.setGekuerzt(true);
		} else {
			renten.setGekuerzt(false);
		}
	}

	private static double calculateRentensumme(RentenperiodeRenten renten, RentenperiodeParameter parameter, RentenUtils.Schadenart schadenart) {
		double rentensumme = 0;
		// At most one branch matches. A null schadenart throws NullPointerException.
		if (schadenart.equals(RentenUtils.Schadenart.INVALIDITAET)) {
			rentensumme = 12d * (renten.getIvRente() + renten.getZusatzrente() +
					parameter.getNumberOfChildren() * renten.getKinderrente());
		}
		if (schadenart.equals(RentenUtils.Schadenart.VERSORGUNGSSCHADEN)) {
			rentensumme = 12d * (renten.getWitwenrente() +
					parameter.getNumberOfChildren() * renten.getKinderrente());
		}

		return rentensumme;
	}

	/**
	 * Calculate the Rentenhoehe fuer a period
	 * @param parameter
	 * @return
	 */
	private static double getRentenhoehe(RentenperiodeParameter parameter, double rententypFaktor) {
		// The income is first snapped to the next table value of its year. It is then re-valued
		// into the start year inside RentenUtils.getRentenhoehe.
		int rentenhoehe = RentenUtils.getRentenhoehe(
				parameter.getBeginn(), getEinkommenAusTabelle(parameter.getMassgebendesEinkommen(), parameter.getEinkommenJahr()),
				parameter.getEinkommenJahr(), parameter.getRentenskala(),
				parameter.getRententeil(), rententypFaktor);

		if (parameter.isFruehinvalidenRente()) {
			// Der hoeherer Betrag betrifft die Berechnung der Rente bei Frueh-IV (wenn anwendbar)
			rentenhoehe = considerFruehinvalidenRente(rentenhoehe, rententypFaktor, parameter.getBeginn(), parameter.getRententeil());
		}

		return rentenhoehe;
	}

	// Frueh-IV: 4/3 der Minimalrente des Beginnjahres
	private static int considerFruehinvalidenRente(int rentenhoehe, double rententypFaktor, Calendar beginn, double rententeil) {
		// Example with R0 1000, factor 1.0 and share 0.5: 1333 * 0.5 + 0.9 = 667.4 -> 667. The
		// higher of this and rentenhoehe wins.
		int retRentenhoehe = rentenhoehe;
		int rentenHoeheFruehIV = MinimalrenteTableUtility.getMinimalRenteOnYear(beginn.get(Calendar.YEAR));
		//Rentenhoehe fuer Frueh-IV
		rentenHoeheFruehIV = (int) Math.round(rentenHoeheFruehIV * 4 / 3d * rententypFaktor);
		//Rentenhoehe mit Rententeil multiplizieren
		rentenHoeheFruehIV = (int) (rentenHoeheFruehIV * rententeil + 0.9);
		//wenn Frueh-IV Rente groesser als IV-Rente, nimm Frueh-IV Rente
		if (rentenHoeheFruehIV > rentenhoehe) {
			retRentenhoehe = rentenHoeheFruehIV;
		}

		return retRentenhoehe;
	}

	/**
	 * Calculates all Rentenarten for a given period
	 * @param parameter
	 * @return
	 */
	public RentenperiodeRenten calculateRenten(RentenperiodeParameter parameter, RentenUtils.Schadenart schadenart) {
		RentenperiodeRenten renten = new RentenperiodeRenten();

		renten.setBeginn(parameter.getBeginn());
		renten.setFruehinvalidenRente(parameter.isFruehinvalidenRente());

		// The Iv and Witwen amounts are always computed, whatever the schadenart.
		// calculateRentensumme picks the ones it needs.
		renten.setIvRente(getRentenhoehe(parameter, getRententypFaktor(Rententyp.INVALIDENRENTE)));

		renten.setWitwenrente(getRentenhoehe(parameter, getRententypFaktor(Rententyp.WITWENRENTE)));

		if (parameter.isHasPartner()) {
			// Nur bis 2007 Zusatzrente auszahlen
			if (parameter.getBeginn().before(endeZusatzrente)) {
				renten.setZusatzrente(getRentenhoehe(parameter, getRententypFaktor(Rententyp.ZUSATZRENTE)));
			}
		}

		// Must be set before the UEV step, which reads it and may reduce it.
		if (parameter.getNumberOfChildren() > 0) {
			renten.setKinderrente(getRentenhoehe(parameter, getRententypFaktor(Rententyp.KINDERRENTE)));
		}

		// Considers the: Ueberentschaedigungsvorbehalt (UEV)
		considerUeberentschaedigung(renten, parameter, schadenart);

		return renten;
	}

}
