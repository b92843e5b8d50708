/*
 * Computes survival and death probabilities between two ages, which may be fractional, from one
 * table supplied through the factory. Table values at fractional ages come from linear
 * interpolation between the two neighbouring whole ages. The survival probability is the
 * interpolated end value divided by the interpolated start value, and the death probability is one
 * minus that.
 */
package ag.leonardo.core.kapitalisierung;

import ag.leonardo.core.api.ausscheideordnungen.Ausscheideordnung;
import ag.leonardo.core.api.type.Gender;

public class Wahrscheinlichkeiten {
    private Ausscheideordnung ausscheideordnung;

    private Wahrscheinlichkeiten(Ausscheideordnung ausscheideordnung) {
        this.ausscheideordnung = ausscheideordnung;
    }

    public static Wahrscheinlichkeiten getInstance(Ausscheideordnung ausscheideordnung) {
        return new Wahrscheinlichkeiten(ausscheideordnung);
    }

    public double getSterbewahrscheinlichkeit(double fromAlter, double toAlter, Gender gender) {
        return 1 - getUeberlebenswahrscheinlichkeit(fromAlter, toAlter, gender);
    }

    public double getUeberlebenswahrscheinlichkeit(double fromAlter, double toAlter, Gender gender) {
        double anzahlLebendeAmAnfang = getAnzahlLebende(fromAlter, gender);
        double anzahlLebendeAmEnde = getAnzahlLebende(toAlter, gender);

        return anzahlLebendeAmEnde / anzahlLebendeAmAnfang;
    }

    /**
     * Whole ages skip interpolation. For alter 40.25 the two ages are 40 and 41, so the divisor is
     * 1 and the result is y1 + (y2 - y1) * 0.25.
     */
    double getAnzahlLebende(double alter, Gender gender) {
        int x1 = (int) Math.floor(alter), x2 = (int) Math.ceil(alter);
        if (x1 == x2) return ausscheideordnung.getValue(x1, gender);

        double y1 = ausscheideordnung.getValue(x1, gender), y2 = ausscheideordnung.getValue(x2, gender);

        return y1 + (y2 - y1) / (x2 - x1) * (alter - x1);
    }
}
