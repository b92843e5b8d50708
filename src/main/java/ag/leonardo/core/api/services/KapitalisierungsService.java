/*
 * Computes capitalization factors by delegating to the single-life, two-life and fixed-term
 * calculators, and turns an interest rate into discount and accumulation factors through
 * ZinsUtils.getZinssatz. Two-life results are built by adding and subtracting single-life factors
 * and a joint factor. The class holds no state. getSterbewahrscheinlichkeit takes its
 * Ausscheideordnung from the cache in RechnungsgrundlageService.
 */
package ag.leonardo.core.api.services;

import ag.leonardo.core.api.ausscheideordnungen.Ausscheideordnung;
import ag.leonardo.core.api.type.Gender;
import ag.leonardo.core.api.type.Person;
import ag.leonardo.core.api.type.RechnungsgrundlagenType;
import ag.leonardo.core.api.type.Zahlungsweise;
import ag.leonardo.core.api.utils.MathUtils;
import ag.leonardo.core.api.utils.ZinsUtils;
import ag.leonardo.core.ausscheideordnungen.AusscheideordnungMinimalAge;
import ag.leonardo.core.kapitalisierung.EinLebenCalculatorTaggenau;
import ag.leonardo.core.kapitalisierung.EinLebenKapitalisierer;
import ag.leonardo.core.kapitalisierung.Korrekturfaktoren;
import ag.leonardo.core.kapitalisierung.Wahrscheinlichkeiten;
import ag.leonardo.core.kapitalisierung.Wiederverheiratung;
import ag.leonardo.core.kapitalisierung.ZeitrenteCalculator;
import ag.leonardo.core.kapitalisierung.ZeitrenteKapitalisierer;
import ag.leonardo.core.kapitalisierung.ZweiLebenCalculatorTaggenau;
import ag.leonardo.core.kapitalisierung.ZweiLebenKapitalisierer;
import ag.leonardo.core.model.Capitalizable;
import ag.leonardo.core.model.CapitalizableEinLeben;
import ag.leonardo.core.model.CapitalizableZeitrente;
import ag.leonardo.core.model.CapitalizableZweiLeben;
import ag.leonardo.core.model.Wiederverheiratungsabzug;
import ag.leonardo.core.model.ZeitrenteFlavour;
import ag.leonardo.core.rechnungsgrundlagen.IRechnungsgrundlage;
import ag.leonardo.core.rechnungsgrundlagen.IRechnungsgrundlageGroup;

public final class KapitalisierungsService {

    public static final int LAST_DAUER = 101;

    public enum KORREKTURFAKTOR_TYPE {
        FAKTOREN_MORTALITAET,
        FAKTOREN_AKTIVITAET,
        INVALDISIERUNGSFAKTOREN,
    }

    private KapitalisierungsService() {
    }

    /**
     * Checks the subtypes in a fixed order, Zeitrente then EinLeben then ZweiLeben, and the first
     * match decides the calculator. Any other type, and null (instanceof is false for null),
     * yields 0.0 rather than an exception.
     */
    public static Double getFaktor(Capitalizable capitalizable) {

        if (capitalizable instanceof CapitalizableZeitrente) {
            return ZeitrenteKapitalisierer.calculateFaktor((CapitalizableZeitrente) capitalizable);
        }

        if (capitalizable instanceof CapitalizableEinLeben) {
            return EinLebenKapitalisierer.getFaktor((CapitalizableEinLeben) capitalizable);
        }

        if (capitalizable instanceof CapitalizableZweiLeben) {
            return ZweiLebenKapitalisierer.getFaktor((CapitalizableZweiLeben) capitalizable);
        }

        return 0.0d;

    }

    public static Double getFaktor(Person person, Double zinsfuss, Zahlungsweise zahlungsweise, Double aufschub,
                                   Double dauer) {
        return EinLebenCalculatorTaggenau.getFaktor(person, zinsfuss, zahlungsweise, aufschub, dauer);
    }

    public static Double calculateFaktorFuerPeriodischeLeistungen(Person person, Double zinsfuss, Double aufschub,
                                                                  Double dauer, Double ersteZahlung, Integer periodizitaet) {
        return EinLebenCalculatorTaggenau.calculateFaktorFuerPeriodischeLeistungen(person, zinsfuss, aufschub, dauer,
                ersteZahlung, periodizitaet);
    }

    /**
     * The joint factor uses the shorter of the two durations. For the last-survivor case it
     * returns a_x + a_y - a_xy, and each single-life term keeps its own duration; for example 10 +
     * 12 - 8 = 14. A null joint factor is returned as is, without combining. Math.min unboxes both
     * durations, so a null duration throws NullPointerException.
     */
    public static Double getFaktor(Person person1, Person person2, Double zinsfuss, Zahlungsweise zahlungsweise,
                                   Double aufschub,
                                   Double dauer1, Double dauer2, boolean isAufLaengeresLeben) {

        Double dauer = Math.min(dauer1, dauer2);
        Double faktor = ZweiLebenCalculatorTaggenau.getFaktor(person1.getAusscheideordnung(),
                person2.getAusscheideordnung(),
                person1.getGender(), person1.getAgeOnRt(), person2.getGender(),
                person2.getAgeOnRt(), zinsfuss, zahlungsweise,
                aufschub, dauer);

        if (isAufLaengeresLeben && faktor != null) {
            return getFaktor(person1, zinsfuss, zahlungsweise, aufschub, dauer1) + getFaktor(person2, zinsfuss,
                    zahlungsweise, aufschub, dauer2) - faktor;
        }
        return faktor;
    }

    /**
     * Primitive overload that rebuilds person2 and then calls the boxed eight-argument overload.
     * The floored age is computed in every case but is used only when zinstermin is positive. For
     * example, age 45.3 with zinstermin 2.5 gives 47.8, floored to 47.
     */
    public static Double getFaktor(Person person1, Person person2, double zinsfuss, Zahlungsweise zahlungsweise,
                                   double aufschub,
                                   double dauer1, double dauer2, boolean isAufLaengeresLeben, double zinstermin) {

        int ageAtZinstermin = (int) Math.floor(person2.getAgeOnRt().getDoubleValue() + zinstermin);

        if (zinstermin > 0) {
            // A positive zinstermin wraps person2's table id in an AusscheideordnungMinimalAge
            // built with the age at zinstermin. person2 keeps its age at Rt.
            return KapitalisierungsService.getFaktor(
                    person1, new Person(person2.getAgeOnRt().getDoubleValue(), person2.getGender(),
                            new AusscheideordnungMinimalAge(person2.getAusscheideordnung().getId(),
                                    ageAtZinstermin)),
                    zinsfuss, zahlungsweise, aufschub, dauer1, dauer2, isAufLaengeresLeben);
        } else {
            return KapitalisierungsService.getFaktor(
                    person1, new Person(person2.getAgeOnRt().getDoubleValue(), person2.getGender(),
                            person2.getAusscheideordnung()),
                    zinsfuss, zahlungsweise, aufschub, dauer1, dauer2, isAufLaengeresLeben);
        }
    }

    /**
     * Returns a_x + a_y - 2·a_xy, with the joint factor over the shorter duration; for example 10
     * + 12 - 2·8 = 6. The joint factor is unboxed, so a null result from
     * ZweiLebenCalculatorTaggenau throws NullPointerException.
     */
    public static Double getFaktorUebergangsrente(Person person1, Person person2, Double zinsfuss,
                                                  Zahlungsweise zahlungsweise, Double aufschub, Double dauer1,
                                                  Double dauer2) {

        Double minDauer = Math.min(dauer1, dauer2);

        return getFaktor(person1, zinsfuss, zahlungsweise, aufschub, dauer1) +
                getFaktor(person2, zinsfuss, zahlungsweise, aufschub, dauer2) -
                2 * ZweiLebenCalculatorTaggenau.getFaktor(person1.getAusscheideordnung(), person2.getAusscheideordnung(),
                        person1.getGender(),
                        person1.getAgeOnRt(), person2.getGender(), person2.getAgeOnRt(), zinsfuss,
                        zahlungsweise, aufschub,
                        minDauer);
    }

    /**
     * ENDWERT compounds the present value forward over the full duration. REZIPROKER_BARWERT
     * inverts it, so a zero present value gives Infinity. equals is called on the constant, so a
     * null flavour falls through to the plain present value.
     */
    public static Double getZeitrenteFaktor(Double zinsfuss, Zahlungsweise zahlungsweise, Double aufschub,
                                            Double dauer, ZeitrenteFlavour zeitrenteFlavour) {
        double res = ZeitrenteCalculator.getFaktor(zinsfuss, zahlungsweise, aufschub, dauer);
        if (ZeitrenteFlavour.ENDWERT.equals(zeitrenteFlavour)) {
            return res * MathUtils.pow((1 + ZinsUtils.getZinssatz(zinsfuss)), dauer);
        } else if (ZeitrenteFlavour.REZIPROKER_BARWERT.equals(zeitrenteFlavour)) {
            return 1 / res;
        } else return res;
    }

    public static Double getMittlereLebenserwartung(int age, Gender gender, IRechnungsgrundlage rechungsgrundlage) {
        return EinLebenKapitalisierer.getMittlereLebenserwartung(rechungsgrundlage, age, gender);
    }

    /**
     * Returns (1/(1+i))^dauer with i from ZinsUtils.getZinssatz; if i is 0.02 and dauer is 10, the
     * result is about 0.8203.
     */
    public static Double getAbzinsungsfaktor(int dauer, double zinsfuss) {
        return MathUtils.pow((1 / (1 + ZinsUtils.getZinssatz(zinsfuss))), dauer);
    }

    /**
     * The reciprocal of getAbzinsungsfaktor for the same arguments: (1+i)^dauer, about 1.2190 for
     * i = 0.02 and dauer = 10.
     */
    public static Double getAufzinsungsfaktor(int dauer, double zinsfuss) {
        return MathUtils.pow((1 + ZinsUtils.getZinssatz(zinsfuss)), dauer);
    }

    public static Double getWiederverheiratungsabzugInProzent(IRechnungsgrundlageGroup rgGroup, int age, Gender gender,
                                                              Double zinsfuss,
                                                              Zahlungsweise zahlungsweise,
                                                              Wiederverheiratungsabzug wiederverheiratungsabzug) {
        return Wiederverheiratung.getAbzugInProzent(rgGroup, age, gender, zinsfuss, zahlungsweise,
                wiederverheiratungsabzug);
    }

    public static Double getKorrekturfaktor(IRechnungsgrundlage rechnungsgrundlage,
                                            KORREKTURFAKTOR_TYPE type,
                                            Gender gender,
                                            int alter,
                                            int jahreZwischenRtundTt) {
        return Korrekturfaktoren.getFaktor(rechnungsgrundlage, type, gender, alter, jahreZwischenRtundTt);
    }

    /**
     * createId in RechnungsgrundlageService accepts only the RG_1998 to RG_2020 bases and
     * tafelwahl 0 or 1; other values throw IllegalArgumentException before any probability is
     * computed.
     */
    public static double getSterbewahrscheinlichkeit(RechnungsgrundlagenType rechnungsgrundlage, int tafelwahl,
                                                     Gender gender, double fromAge, double toAge) {
        Ausscheideordnung ordnung = RechnungsgrundlageService.getAusscheideordnung(rechnungsgrundlage, tafelwahl);
        return Wahrscheinlichkeiten.getInstance(ordnung).getSterbewahrscheinlichkeit(fromAge, toAge, gender);
    }
}
