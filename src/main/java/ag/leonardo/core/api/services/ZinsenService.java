/*
 * Facade of static interest calculations that checks and normalizes inputs, then delegates to
 * LineareZinsen, ZinsesZinsen or ZinseszinsenMitSparrate. The single-amount methods pick a
 * calculator by ZinsTyp. The savings and withdrawal plan methods require a non-null Zahlungsweise,
 * turn null numbers into zero and cut period arguments to whole ints before calling
 * ZinseszinsenMitSparrate. The two factor methods compute discount and accumulation factors
 * directly from a percentage rate. No state is kept, so calls may come in any order.
 */
package ag.leonardo.core.api.services;

import ag.leonardo.core.api.type.Zahlungsweise;
import ag.leonardo.core.api.utils.MathUtils;
import ag.leonardo.core.model.Periodicity;
import ag.leonardo.core.model.UnterjaehrigeVerzinsung;
import ag.leonardo.core.model.ZinsTyp;
import ag.leonardo.core.zinsrechnung.LineareZinsen;
import ag.leonardo.core.zinsrechnung.ZinsesZinsen;
import ag.leonardo.core.zinsrechnung.ZinseszinsenMitSparrate;

import org.apache.commons.lang3.Validate;

public class ZinsenService {

    /**
     * Shared message for every Validate.notNull check on zahlungsweise; Validate throws a
     * NullPointerException carrying it.
     */
    private static final String ZAHLUNGSWEISE_MUST_NOT_BE_NULL = "zahlungsweise must not be null";

    /**
     * Hidden constructor keeps callers on the static API.
     */
    private ZinsenService() {
        // only static methods
    }

    public static final Double berechneAnfangskapital(Double endkapital, Double zinsfuss, Double laufzeit, UnterjaehrigeVerzinsung unterjaehrigeVerzinsung, ZinsTyp zinsTyp) {
        // A null zinsTyp throws NullPointerException here and in the switches below; this switch
        // has no default, so it must list every ZinsTyp constant.
        return switch (zinsTyp) {
            case EINFACHER_ZINS -> LineareZinsen.berechneAnfangskapital(endkapital, zinsfuss, laufzeit, unterjaehrigeVerzinsung);
            case ZINSESZINS -> ZinsesZinsen.berechneAnfangskapital(endkapital, zinsfuss, laufzeit, unterjaehrigeVerzinsung);
        };
    }

    public static final Double berechneZinsfuss(Double anfangskapital, Double laufzeit, Double endkapital, UnterjaehrigeVerzinsung unterjaehrigeVerzinsung, ZinsTyp zinsTyp) {
        // This method takes (anfangskapital, laufzeit, endkapital), but both delegates receive
        // endkapital before laufzeit, so keep this swap when changing either signature.
        return switch (zinsTyp) {
            case EINFACHER_ZINS -> LineareZinsen.berechneZinsfuss(anfangskapital, endkapital, laufzeit, unterjaehrigeVerzinsung);
            case ZINSESZINS -> ZinsesZinsen.berechneZinsfuss(anfangskapital, endkapital, laufzeit, unterjaehrigeVerzinsung);
            default -> null;
        };
    }

    /**
     * Returns null for any zinsTyp without a branch, so callers must handle a null result.
     */
    public static final Double berechneEndkapital(Double anfangskapital, Double zinsfuss, Double laufzeit, UnterjaehrigeVerzinsung unterjaehrigeVerzinsung, ZinsTyp zinsTyp) {
        return switch (zinsTyp) {
            case EINFACHER_ZINS -> LineareZinsen.berechneEndkapital(anfangskapital, zinsfuss, laufzeit, unterjaehrigeVerzinsung);
            case ZINSESZINS -> ZinsesZinsen.berechneEndkapital(anfangskapital, zinsfuss, laufzeit, unterjaehrigeVerzinsung);
            default -> null;
        };
    }

    public static final Double berechneZinsTotal(Double anfangskapital, Double zinsfuss, Double laufzeit, UnterjaehrigeVerzinsung unterjaehrigeVerzinsung, ZinsTyp zinsTyp) {
        return switch (zinsTyp) {
            case EINFACHER_ZINS -> LineareZinsen.berechneZinsTotal(anfangskapital, zinsfuss, laufzeit, unterjaehrigeVerzinsung);
            case ZINSESZINS -> ZinsesZinsen.berechneZinsTotal(anfangskapital, zinsfuss, laufzeit, unterjaehrigeVerzinsung);
            default -> null;
        };
    }

    public static Double berechneLaufzeit(Double anfangskapital, Double zinsfuss, Double endkapital, UnterjaehrigeVerzinsung unterjaehrigeVerzinsung, ZinsTyp zinsTyp) {
        // The delegates take endkapital before zinsfuss, the reverse of this method's parameter
        // order.
        return switch (zinsTyp) {
            case EINFACHER_ZINS -> LineareZinsen.berechneLaufzeit(anfangskapital, endkapital, zinsfuss, unterjaehrigeVerzinsung);
            case ZINSESZINS -> ZinsesZinsen.berechneLaufzeit(anfangskapital, endkapital, zinsfuss, unterjaehrigeVerzinsung);
            default -> null;
        };
    }

    /**
     * jahr reaches only the compound-interest delegate; for EINFACHER_ZINS it is ignored, so the
     * linear result does not depend on the year.
     */
    public static final Double berechneZins(Double anfangskapital, Double zinsfuss, int jahr, ZinsTyp zinsTyp) {
        return switch (zinsTyp) {
            case EINFACHER_ZINS -> LineareZinsen.berechneZins(anfangskapital, zinsfuss);
            case ZINSESZINS -> ZinsesZinsen.berechneZins(anfangskapital, zinsfuss, jahr);
            default -> null;
        };
    }


    /**
     * Numeric nulls become 0 through getDouble, while jahr, sparintervall and zinsperiode pass
     * through unchecked; unlike the methods below, no argument is validated here.
     */
    public static final Double berechneKapitalentwicklungMitSparrate(Double anfangskapital, Double sparrate, Periodicity sparintervall, Double dynamik, Integer jahr, Double zinssatz, Periodicity zinsperiode) {
        return ZinseszinsenMitSparrate.berechneKapitalentwicklung(getDouble(anfangskapital), getDouble(sparrate), sparintervall, getDouble(dynamik), jahr, getDouble(zinssatz), zinsperiode);
    }

    // Aufschubzeit = ANsparzeit, Festlegungszeit oder Wartezeit
    // Aufschubsdauer = Festlegungsfrist
    public static final Double berechneEndkapitalMitSparrate(Double anfangskapital, Double sparrate, Zahlungsweise zahlungsweise, Double dynamik, Double zinsfuss, Double ansparzeit, Double festlegungsfrist) {
        // Only zahlungsweise is checked; null amounts and periods become zero, and ansparzeit and
        // festlegungsfrist are truncated to whole numbers, e.g. 2.9 becomes 2.
        Validate.notNull(zahlungsweise, ZAHLUNGSWEISE_MUST_NOT_BE_NULL);

        return ZinseszinsenMitSparrate.berechneEndkapital(getDouble(anfangskapital), getDouble(sparrate), zahlungsweise, getDouble(dynamik), getDouble(zinsfuss), getInt(ansparzeit), getInt(festlegungsfrist));
    }

    public static Double berechneAnfangskapitalMitSparrate(Double endkapital, Double sparrate, Zahlungsweise zahlungsweise, Double dynamik, Double zinsfuss, Double ansparzeit, Double festlegungsfrist) {
        // Same normalization as berechneEndkapitalMitSparrate, with endkapital as the known amount
        // in place of anfangskapital.
        Validate.notNull(zahlungsweise, ZAHLUNGSWEISE_MUST_NOT_BE_NULL);

        return ZinseszinsenMitSparrate.berechneAnfangskapital(getDouble(endkapital), getDouble(sparrate), zahlungsweise, getDouble(dynamik), getDouble(zinsfuss), getInt(ansparzeit), getInt(festlegungsfrist));
    }

    public static Double berechneSparrate(Double anfangskapital, Double endkapital, Zahlungsweise zahlungsweise, Double dynamik, Double zinsfuss, Double ansparzeit, Double festlegungsfrist) {
        Validate.notNull(zahlungsweise, ZAHLUNGSWEISE_MUST_NOT_BE_NULL);

        return ZinseszinsenMitSparrate.berechneSparrate(getDouble(anfangskapital), getDouble(endkapital), zahlungsweise, getDouble(dynamik), getDouble(zinsfuss), getInt(ansparzeit), getInt(festlegungsfrist));
    }

    /**
     * No interest rate or festlegungsfrist is passed, so the result depends only on the payments,
     * their dynamics and ansparzeit.
     */
    public static Double berechneEinzahlungenGesamt(Double anfangskapital, Double sparrate, Zahlungsweise zahlungsweise, Double dynamik, Double ansparzeit) {
        Validate.notNull(zahlungsweise, ZAHLUNGSWEISE_MUST_NOT_BE_NULL);

        return ZinseszinsenMitSparrate.berechneEinzahlungenGesamt(getDouble(anfangskapital), getDouble(sparrate), zahlungsweise, getDouble(dynamik), getInt(ansparzeit));
    }

    // Wartezeit = Karenzzeit
    // Rentendauer = Entnahmezeit
    public static Double berechneRestkapitalBezugsplan(Double kapitalvermoegen, Double kapitalentnahme, Zahlungsweise zahlungsweise, Double dynamik, Double zinsfuss, Double wartezeit, Double rentendauer) {
        // In the withdrawal plan the withdrawal amount takes the place of the savings rate, and
        // wartezeit and rentendauer are truncated to ints like the savings periods.
        Validate.notNull(zahlungsweise, ZAHLUNGSWEISE_MUST_NOT_BE_NULL);

        return ZinseszinsenMitSparrate.berechneRestkapital(getDouble(kapitalvermoegen), getDouble(kapitalentnahme), zahlungsweise, getDouble(dynamik), getDouble(zinsfuss), getInt(wartezeit), getInt(rentendauer));
    }

    public static Double berechneKapitalNachWartezeit(Double kapitalvermoegen, Double zinsfuss, Double wartezeit) {
        // Reuses the savings-plan end capital with savings rate, dynamics and festlegungsfrist set
        // to zero, so no zahlungsweise is asked for and a fixed MONATLICH_VORSCHUESSIG fills that
        // argument.
        return ZinseszinsenMitSparrate.berechneEndkapital(getDouble(kapitalvermoegen), 0d, Zahlungsweise.MONATLICH_VORSCHUESSIG, 0d, getDouble(zinsfuss), getInt(wartezeit), 0);
    }

    public static Double berechneKapitalvermoegenBezugsplan(Double restkapital, Double kapitalentnahme, Zahlungsweise zahlungsweise, Double dynamik, Double zinsfuss, Double wartezeit, Double rentendauer) {
        Validate.notNull(zahlungsweise, ZAHLUNGSWEISE_MUST_NOT_BE_NULL);

        // Counterpart of berechneRestkapitalBezugsplan, with restkapital as the known amount.
        return ZinseszinsenMitSparrate.berechneKapitalvermoegen(getDouble(restkapital), getDouble(kapitalentnahme), zahlungsweise, getDouble(dynamik), getDouble(zinsfuss), getInt(wartezeit), getInt(rentendauer));
    }

    public static Double berechneEntnahmenGesamt(Double entnahme, Zahlungsweise zahlungsweise, Double dynamik, Double rentendauer) {
        Validate.notNull(zahlungsweise, ZAHLUNGSWEISE_MUST_NOT_BE_NULL);

        // Reuses the deposit total with anfangskapital 0, counting each withdrawal as a payment
        // over rentendauer with its dynamics.
        return ZinseszinsenMitSparrate.berechneEinzahlungenGesamt(0d, getDouble(entnahme), zahlungsweise, getDouble(dynamik), getInt(rentendauer));
    }

    public static Double berechneEntnahme(Double kapitalvermoegen, Double restkapital, Zahlungsweise zahlungsweise, Double dynamik, Double zinsfuss, Double wartezeit, Double rentendauer) {
        Validate.notNull(zahlungsweise, ZAHLUNGSWEISE_MUST_NOT_BE_NULL);

        return ZinseszinsenMitSparrate.berechneEntnahme(getDouble(kapitalvermoegen), getDouble(restkapital), zahlungsweise, getDouble(dynamik), getDouble(zinsfuss), getInt(wartezeit), getInt(rentendauer));
    }

    public static Double berechneAbzinsungsfaktor(Double zinsfuss, Integer dauer) {
        // Both arguments are required here, unlike in the plan methods, because a null cannot be
        // unboxed into the arithmetic below.
        Validate.notNull(zinsfuss, "zinsfuss must not be null");
        Validate.notNull(dauer, "dauer must not be null");
        // q = 1+p/100, q1 = 1/q
        double abzinsungsfaktor = 1 / (1 + (zinsfuss / 100));

        // The one-period factor is raised to dauer; for zinsfuss 5 and dauer 2, 1/1.05 ≈ 0.95238
        // and the result ≈ 0.90703. A zinsfuss of -100 divides by zero and yields Infinity.
        return Double.valueOf(MathUtils.pow(abzinsungsfaktor, dauer));
    }


    public static Double berechneAufzinsungsfaktor(Double zinsfuss, Integer dauer) {
        Validate.notNull(zinsfuss, "zinsfuss must not be null");
        Validate.notNull(dauer, "dauer must not be null");
        // q = 1+p/100
        double aufzinsungsfaktor = 1 + (zinsfuss / 100);

        // For zinsfuss 5 the base factor is 1.05, and raised to dauer 2 it gives 1.1025.
        return Double.valueOf(MathUtils.pow(aufzinsungsfaktor, dauer));
    }


    /**
     * Null counts as zero; intValue truncates toward zero, so 2.9 years becomes 2 and -0.5 becomes
     * 0.
     */
    private static int getInt(Double value) {
        if (value == null) {
            return 0;
        } else {
            return value.intValue();
        }
    }

    /**
     * Null counts as 0.0, so missing amounts or rates enter the calculations as zero instead of
     * failing.
     */
    private static double getDouble(Double value) {
        if (value == null) {
            return 0d;
        } else {
            return value.doubleValue();
        }
    }
}
