package ag.leonardo.core.zinsrechnung;

import ag.leonardo.core.api.type.Zahlungsweise;
import ag.leonardo.core.api.utils.MathUtils;
import ag.leonardo.core.api.utils.ZinsUtils;
import ag.leonardo.core.model.Periodicity;
import ag.leonardo.core.model.Zahlungsart;

/**
 * Static interest calculations for savings plans with optional yearly rate increases, and for
 * withdrawals from capital; the private constructor keeps the class from being instantiated.
 */
public class ZinseszinsenMitSparrate {

    private ZinseszinsenMitSparrate() {
    }

    /**
     * Simulates the balance year by year. The boxed parameters are unboxed, so a null argument
     * throws a NullPointerException. When jahr is 0 or less, anfangskapital is returned unchanged.
     */
    public static double berechneKapitalentwicklung(Double anfangskapital, Double sparrate, Periodicity sparintervall, Double dynamik, Integer jahr, Double zinssatz, Periodicity zinsperiode) {
        int zinstermineProJahr = ZinsUtils.calculateTermineProJahr(zinsperiode);
        int spartermineProJahr = ZinsUtils.calculateTermineProJahr(sparintervall);
        // Interest rate per interest period, e.g. 6 % with monthly interest gives 0.06 / 12 =
        // 0.005.
        double ieff = (zinssatz / 100) / zinstermineProJahr;
        double kapital = anfangskapital;
        for (int i = 1; i <= jahr; i++) {
            // The rate grows once per year and year 1 uses the base rate, e.g. 100 at 3 % dynamik
            // is 100 * 1.03^2 = 106.09 in year 3.
            double sparrateDynamisch = sparrate * MathUtils.pow(1 + dynamik / 100, i - 1);
            if (zinstermineProJahr > spartermineProJahr) {
                for (int j = 1; j <= zinstermineProJahr; j++) {
                    // Deposits are made at the start of every (interest dates / saving dates)-th
                    // interest period, before that period's interest. Monthly interest with
                    // quarterly saving gives deposits at j = 1, 4, 7 and 10.
                    if ((j % (zinstermineProJahr / spartermineProJahr)) == 1) {
                        kapital = kapital + sparrateDynamisch;
                    }
                    double zins = kapital * ieff;
                    kapital = kapital + zins;
                }
            } else {
                int spartermineProZinsperiode = spartermineProJahr / zinstermineProJahr;
                for (int j = 1; j <= zinstermineProJahr; j++) {
                    // Several deposits fall into one interest period and are weighted by their
                    // average time in it. With 12 deposits per yearly interest period, (12 + 1) /
                    // 2 = 6.5 rates earn interest for the full period.
                    double zinsKapital = kapital + ((spartermineProZinsperiode + 1) / 2.0) * sparrateDynamisch;
                    double zins = zinsKapital * ieff;
                    // Interest is computed on zinsKapital above, so adding the deposits here must
                    // not move before that line.
                    kapital = kapital + spartermineProZinsperiode * sparrateDynamisch;
                    kapital = kapital + zins;
                }
            }
        }
        return kapital;
    }

    /**
     * Berechnet das Endkapital aus Anfangskapital, Sparrate(n), Zahlungsweise, Wartezeit, Rentenzeit und Zinssatz.
     * Konvention: Sparraten werden als positive Zahlen eingegeben, ein negatives Endkapital ergibt sich, wenn gilt:  Einzahlungen &lt; Ausgaben.
     *
     * @param anfangskapital  Anfangskapital in Euro
     * @param sparrate        Sparrate in Euro, ein negativer Wert ergibt sich bei Ausgaben
     * @param zahlungsweise   Zahlungsweise
     * @param dynamik         Sparratendynamik in Prozent
     * @param zinsfuss        Zinssatz pro Jahr in Prozent
     * @param ansparzeit      Ansparzeit in Jahren
     * @param festlegungsfrist Festlegungsfrist in Jahren
     * @return Double
     */
    public static Double berechneEndkapital(double anfangskapital,
                                            double sparrate,
                                            Zahlungsweise zahlungsweise,
                                            double dynamik,
                                            double zinsfuss,
                                            int ansparzeit,
                                            int festlegungsfrist) {
        if ((zinsfuss == 0.0)) {
            // Without interest the result is the plain sum of the rates with their yearly
            // increase, e.g. 1000 + 10 years * 12 * 100 = 13000 without dynamik.
            return berechneEinzahlungenGesamt(anfangskapital, sparrate, zahlungsweise, dynamik, ansparzeit);
        }
        // The starting capital compounds over both the saving phase and the lock-up period.
        double rentenendwertAnfangskapital = getRentenendwertKapital(anfangskapital, zinsfuss, (festlegungsfrist + ansparzeit));
        double rentenendwertSparraten = getRentenendwertSparraten(sparrate, zahlungsweise, dynamik, zinsfuss, ansparzeit);
        // The savings reach their value at the end of ansparzeit and then compound over
        // festlegungsfrist alone.
        return rentenendwertAnfangskapital + getRentenendwertKapital(rentenendwertSparraten, zinsfuss, festlegungsfrist);
    }

    /**
     * Berechnet die Summe aller Einzahlungen aus Anfangskapital, Sparrate(n), Zahlungsweise, Ansparzeit und Sparraten Dynamik
     *
     * @param anfangskapital Anfangskapital in Euro
     * @param sparrate Sparrate in Euro
     * @param zahlungsweise Zahlungsweise
     * @param dynamik Sparraten Dynamik in Prozent
     * @param ansparzeit Ansparzeit in Jahren
     * @return Double Summe der Einzahlungen
     */
    public static Double berechneEinzahlungenGesamt(double anfangskapital,
                                                    double sparrate,
                                                    Zahlungsweise zahlungsweise,
                                                    double dynamik,
                                                    int ansparzeit) {
        return anfangskapital + getRentenendwertSparraten(sparrate, zahlungsweise, dynamik, 0.0, ansparzeit);
    }

    /**
     * Berechnet das Anfangskapital aus Endkapital, Sparrate, Zahlungsweise , Wartezeit, Rentenzeit und Zinssatz.
     * Konvention: Sparraten/Renten werden als positive Zahlen eingegeben, ein negatives Anfangskapital ergibt sich, wenn gilt:  Einzahlungen &lt; Ausgaben.
     *
     * @param endkapital      Endkapital in Euro
     * @param sparrate        Sparrate in Euro, ein negativer Wert ergibt sich bei Ausgaben
     * @param zahlungsweise   Zahlungsweise
     * @param dynamik         Sparratendynamik in Prozent
     * @param zinsfuss        Zinssatz pro Jahr in Prozent
     * @param ansparzeit      Ansparzeit in Jahren
     * @param festlegungsfrist Festlegungsfrist in Jahren
     * @return Double
     */
    public static Double berechneAnfangskapital(double endkapital,
                                                double sparrate,
                                                Zahlungsweise zahlungsweise,
                                                double dynamik,
                                                double zinsfuss,
                                                int ansparzeit,
                                                int festlegungsfrist) {
        double rentenendwertSparraten = getRentenendwertSparraten(sparrate, zahlungsweise, dynamik, zinsfuss, ansparzeit);
          double rentenendwertKapital = getRentenendwertKapital(rentenendwertSparraten, zinsfuss, festlegungsfrist);
          // A negative time discounts instead of compounding, reversing the growth applied in
          // berechneEndkapital.
          return getRentenendwertKapital((endkapital - rentenendwertKapital), zinsfuss, (-ansparzeit - festlegungsfrist));
    }

    /**
     * Berechnet die Sparrate aus Anfangskapital, Endkapital, Zahlungsweise, Sparraten Dynamik und Ansparzeit, Festlegungsfrist und Zinssatz
     *
     * @param anfangskapital Anfangskapital in Euro
     * @param endkapital Endkapital in Euro
     * @param zahlungsweise Zahlungsweise
     * @param dynamik Sparraten Dynamik in Prozent
     * @param zinsfuss Zinsfuss in Prozent
     * @param ansparzeit Ansparzeit in Jahren
     * @param festlegungsfrist Festlegungsfrist in Jahren
     * @return Double Sparrate in Euro
     */
    public static Double berechneSparrate(double anfangskapital,
                                          double endkapital,
                                          Zahlungsweise zahlungsweise,
                                          double dynamik,
                                          double zinsfuss,
                                          int ansparzeit,
                                          int festlegungsfrist) {
        // Final value of a rate of 1. The result is linear in the rate, so the required rate is
        // the remaining gap divided by this value.
        double rentenendwertSparrate_1 = getRentenendwertKapital(getRentenendwertSparraten(1, zahlungsweise, dynamik, zinsfuss, ansparzeit), zinsfuss, festlegungsfrist);
        return (endkapital - getRentenendwertKapital(anfangskapital, zinsfuss, ansparzeit + festlegungsfrist)) / rentenendwertSparrate_1;
    }

    /**
     * Berechnet das Restkapital aus Kapitalvermögen, Kapitalentnahme, Zahlungsweise, Dynamik, Zinsfuss, Wartezeit und Rentendauer.
     *
     * @param kapitalvermoegen Kapitalvermögen in Euro
     * @param kapitalentnahme Kapitalentnahme in Euro
     * @param zahlungweise Zahlungsweise
     * @param dynamik Dynamik in Prozent
     * @param zinsfuss Zinsfuss pro Jahr in Prozent
     * @param wartezeit Wartezeit in Jahren
     * @param rentendauer Rentendauer in Jahren
     * @return  Restkapital in Euro
     */
    public static Double berechneRestkapital(double kapitalvermoegen, double kapitalentnahme, Zahlungsweise zahlungweise, double dynamik, double zinsfuss, int wartezeit, int rentendauer) {
        double vermoegenNachWartezeit = getRentenendwertKapital(kapitalvermoegen, zinsfuss, wartezeit);
        // The withdrawal is passed as a negative saving rate. festlegungsfrist is 0, so nothing
        // compounds after the pension period.
        return berechneEndkapital(vermoegenNachWartezeit, -kapitalentnahme, zahlungweise, dynamik , zinsfuss, rentendauer, 0);
    }

    /**
     * Berechnet das Kapitalvermögen aus Restkapital, Kapitalentnahme, Zahlungsweise, Dynamik, Zinsfuss, Wartezeit und Rentendauer.
     *
     * @param restkapital     Restkapital in Euro
     * @param kapitalentnahme Kapitalentnahme in Euro
     * @param zahlungsweise   Zahlungsweise
     * @param dynamik         Dynamik in Prozent
     * @param zinsfuss        Zinsfuss pro Jahr in Prozent
     * @param wartezeit       Wartezeit in Jahren
     * @param rentendauer     Rentendauer in Jahren
     * @return  Kapital in Euro
     */
    public static Double berechneKapitalvermoegen(double restkapital, double kapitalentnahme, Zahlungsweise zahlungsweise, double dynamik, double zinsfuss, int wartezeit, int rentendauer) {
        double rentenAnfangswertSparraten = getRentenendwertSparraten(kapitalentnahme, zahlungsweise, dynamik, zinsfuss, rentendauer);
        // Discounts over waiting time and pension period together, because the withdrawals were
        // valued at the end of rentendauer.
        return getRentenendwertKapital((restkapital + rentenAnfangswertSparraten), zinsfuss, (-wartezeit - rentendauer));
    }

    /**
     * Berechnet die Kapitalentnahme aus Kapitalvermögen, Restkapital, Zahlungsweise, Dynamik, Zinsfuss, Wartezeit und Rentendauer.
     *
     * @param kapitalvermoegen Kapitalvermögen in Euro
     * @param restkapital      Restkapital in Euro
     * @param zahlungsweise    Zahlungsweise
     * @param dynamik          Dynamik in Prozent
     * @param zinsfuss         Zinsfuss pro Jahr in Prozent
     * @param wartezeit        Wartezeit in Jahren
     * @param rentendauer      Rentendauer in Jahren
     * @return             Entnahme in Euro
     */
    public static double berechneEntnahme(double kapitalvermoegen, double restkapital, Zahlungsweise zahlungsweise, double dynamik, double zinsfuss, int wartezeit, int rentendauer) {
        double kapitalNachWartezeit = getRentenendwertKapital(kapitalvermoegen, zinsfuss, (wartezeit + rentendauer));
        double rentenendwertSparraten1 = getRentenendwertSparraten(1, zahlungsweise, dynamik, zinsfuss, rentendauer);

        // Returns 0 when nothing is left to withdraw or when the unit annuity is zero, which also
        // avoids dividing by zero.
        if ((kapitalNachWartezeit - restkapital == 0.0) || (rentenendwertSparraten1 == 0.0)) {
            return 0.0;
        }
        return (kapitalNachWartezeit - restkapital) / rentenendwertSparraten1;
    }

    private static double getRentenendwertSparraten(double sparrate, Zahlungsweise zahlungsweise, double dynamik, double jahresZinsfuss, int ansparzeit) {
        double aeqivalenteErsatzrate = getAequivalenteErsatzrate(sparrate, zahlungsweise, jahresZinsfuss);
        if (jahresZinsfuss == dynamik) {
            // Equal interest and dynamik would make the denominator below zero, so the limit n * R
            // * q^(n-1) is used instead.
            return ansparzeit * aeqivalenteErsatzrate * MathUtils.pow((ZinsUtils.getAufzinsungsfaktor(jahresZinsfuss)), (ansparzeit - 1.0));
        }
        // Final value of a geometrically growing annuity: R * (q^n - d^n) / (q - d), with q the
        // interest factor and d the dynamik factor.
        return aeqivalenteErsatzrate * ((MathUtils.pow(ZinsUtils.getAufzinsungsfaktor(jahresZinsfuss), ansparzeit) - MathUtils.pow(ZinsUtils.getAufzinsungsfaktor(dynamik), ansparzeit)) / (ZinsUtils.getAufzinsungsfaktor(jahresZinsfuss) - ZinsUtils.getAufzinsungsfaktor(dynamik)));
    }

    private static double getAequivalenteErsatzrate(double sparrate, Zahlungsweise zahlungsweise, double jahresZinsfuss) {
        int zahlungsperiodenProJahr = getPeriodenProJahr(zahlungsweise);
        // Converts m payments per year into one year-end amount that includes interest earned
        // within the year. For example, monthly in advance gives 12 * r * (1 + i * 13/24).
        return zahlungsperiodenProJahr * sparrate * (1 + ZinsUtils.getZinssatz(jahresZinsfuss) * getAnpassung(zahlungsweise));
    }

    private static double getRentenendwertKapital(double anfangskapital, double zinsfuss, int zeit) {
        return anfangskapital * MathUtils.pow(ZinsUtils.getAufzinsungsfaktor(zinsfuss), zeit);
    }

    private static double getAnpassung(Zahlungsweise zahlungsweise) {
        int m = getPeriodenProJahr(zahlungsweise);
        Zahlungsart zahlungsart = getZahlungsart(zahlungsweise);
        if (Zahlungsart.VORSCHUESSIG.equals(zahlungsart)) {
            // Payments in advance earn interest for (m+1)/(2m) of a year on average: 13/24 when
            // monthly, 1 when yearly.
            return (m + 1.0) / (2 * m);
        }
        if (Zahlungsart.NACHSCHUESSIG.equals(zahlungsart)) {
            // Payments in arrears earn interest for (m-1)/(2m) of a year on average: 11/24 when
            // monthly, 0 when yearly.
            return (m - 1.0) / (2 * m);
        }
        return 0.0;
    }

    private static int getPeriodenProJahr(Zahlungsweise zahlungsweise) {
        return switch (zahlungsweise) {
            case JAEHRLICH_NACHSCHUESSIG, JAEHRLICH_VORSCHUESSIG -> 1;
            case HALBJAEHRLICH_NACHSCHUESSIG, HALBJAEHRLICH_VORSCHUESSIG -> 2;
            case VIERTELJAEHRLICH_NACHSCHUESSIG, VIERTELJAEHRLICH_VORSCHUESSIG -> 4;
            case MONATLICH_NACHSCHUESSIG, MONATLICH_VORSCHUESSIG -> 12;
            // Always 365 periods, whatever the length of the year.
            case TAEGLICH -> 365;
            default -> 1;
        };
    }

    private static Zahlungsart getZahlungsart(Zahlungsweise intervall) {
        // The switch has no default, so every Zahlungsweise constant must be listed here. TAEGLICH
        // counts as payment in advance.
        return switch (intervall) {
            case Zahlungsweise.JAEHRLICH_NACHSCHUESSIG, MONATLICH_NACHSCHUESSIG, VIERTELJAEHRLICH_NACHSCHUESSIG, HALBJAEHRLICH_NACHSCHUESSIG -> Zahlungsart.NACHSCHUESSIG;
            case Zahlungsweise.JAEHRLICH_VORSCHUESSIG, MONATLICH_VORSCHUESSIG, VIERTELJAEHRLICH_VORSCHUESSIG, HALBJAEHRLICH_VORSCHUESSIG, Zahlungsweise.TAEGLICH -> Zahlungsart.VORSCHUESSIG;
        };
    }
}
