package ag.leonardo.core.kapitalisierung;

import ag.leonardo.core.api.services.KapitalisierungsService;
import ag.leonardo.core.api.type.Gender;
import ag.leonardo.core.rechnungsgrundlagen.IRechnungsgrundlage;

public class Korrekturfaktoren {
	private Korrekturfaktoren() {
		// Prevent instantiation
	}


	/**
	 * return the korrekturfaktor.
	 */
	public static Double getFaktor(IRechnungsgrundlage rechnungsgrundlageAktMort, KapitalisierungsService.KORREKTURFAKTOR_TYPE type, Gender gender, int alter, int jahreZwischenRtundTt) {
		// Der Korrekturfaktor entspricht, bezogen auf die Anzahl lebender Personen, 1 - gamma_x,
		// hier in Prozent: (1 - l(alter + jahreZwischenRtundTt) / l(alter)) * 100.
		Double anzahlLebendeAmTt = getAusscheideordnungValue(rechnungsgrundlageAktMort, type, alter, gender);
		Double anzahlLebendeAmRt = getAusscheideordnungValue(rechnungsgrundlageAktMort, type, alter + jahreZwischenRtundTt, gender);
		Double korrekturfaktor = 100.0;
		// Avoid zero division
		if (anzahlLebendeAmTt != 0.0) {
			korrekturfaktor = (1.0 - anzahlLebendeAmRt / anzahlLebendeAmTt) * 100.0;
		}
		return korrekturfaktor;
	}


	/**
	 * Unlisted types return 0.0, which leads the caller to return 100. A null type throws in the
	 * switch.
	 */
	private static Double getAusscheideordnungValue(IRechnungsgrundlage rechnungsgrundlageAktMort, KapitalisierungsService.KORREKTURFAKTOR_TYPE type, int alter, Gender gender) {
		switch (type) {
		case FAKTOREN_MORTALITAET:
			return rechnungsgrundlageAktMort.getAusscheideordnung2().getValue(alter, gender);

		case INVALDISIERUNGSFAKTOREN:
			// Die Invalidisierungsfaktoren setzen sich zusammen aus
			// a) den aktiven lebenden Personen, also dem Wert aus der Aktivitaetstabelle
			// und
			// b) den im vorherigen Jahr "sterbenden Personen", dies sind also Invaliden
			double aktivitaetsValue = rechnungsgrundlageAktMort.getAusscheideordnung1().getValue(alter, gender);
			// At age 0 there is no previous year, so no deceased persons are added.
			double gestorbenePersonen = alter == 0 ? 0 : rechnungsgrundlageAktMort.getAusscheideordnung2().getValue(alter - 1, gender) -
				rechnungsgrundlageAktMort.getAusscheideordnung2().getValue(alter, gender);
			return aktivitaetsValue + gestorbenePersonen;

		case FAKTOREN_AKTIVITAET:
			return rechnungsgrundlageAktMort.getAusscheideordnung1().getValue(alter, gender);

		default:
			break;
		}
		return 0.0;
	}
}
