/*
 * Computes a percentage deduction by comparing two annuity present values for one age. One value
 * uses the widowed table or the divorcee table, and the other uses the base table. The year of the
 * calculation basis picks the three tables and stores them in static fields. Each public call
 * overwrites those fields first, so the private helpers can only run after
 * initializeAusscheideordnung.
 */
package ag.leonardo.core.kapitalisierung;

import ag.leonardo.core.api.ausscheideordnungen.Ausscheideordnung;
import ag.leonardo.core.api.type.Gender;
import ag.leonardo.core.api.type.Zahlungsweise;
import ag.leonardo.core.api.utils.ZinsUtils;
import ag.leonardo.core.model.Wiederverheiratungsabzug;
import ag.leonardo.core.rechnungsgrundlagen.IRechnungsgrundlageGroup;
import ag.leonardo.core.util.Raten;

import java.security.InvalidParameterException;

public class Wiederverheiratung {


    private static final Ausscheideordnung raw_1998 = new Ausscheideordnung("ch_1988_1993_raw");
    private static final Ausscheideordnung lw_raw_1998 = new Ausscheideordnung("ch_1988_1993_lw_raw");
    private static final Ausscheideordnung raw_2010 = new Ausscheideordnung("ch_1998_2003_raw");
    private static final Ausscheideordnung lw_raw_2010 = new Ausscheideordnung("ch_1998_2003_lw_raw");
    private static final Ausscheideordnung ls_raw_2010 = new Ausscheideordnung("ch_1998_2003_ls_raw");
    private static final Ausscheideordnung raw_2015 = new Ausscheideordnung("ch_2008_2013_raw");
    private static final Ausscheideordnung lw_raw_2015 = new Ausscheideordnung("ch_2008_2013_lw_raw");
    private static final Ausscheideordnung ls_raw_2015 = new Ausscheideordnung("ch_2008_2013_ls_raw");

    /**
     * These fields hold the tables for the most recent year passed to getAbzugInProzent, and all
     * three private helpers read them.
     */
    private static Ausscheideordnung raw;
    private static Ausscheideordnung lw;
    private static Ausscheideordnung geschiedene;

    public static Double getAbzugInProzent(IRechnungsgrundlageGroup rechnungsgrundlageGroup, Integer age, Gender gender, Double zinsfuss, Zahlungsweise zahlungsweise, Wiederverheiratungsabzug wiederverheiratungsabzug) {
        // This must run before the age check below, because lw is only set here.
        initializeAusscheideordnung(rechnungsgrundlageGroup.getYear());
        // Ages outside the widowed table's range give no deduction, and no present value is
        // computed for them.
        if (age < lw.getMinAge(gender) || age > lw.getOmega(gender)) return 0.0;
        Double aeW = calculateBarwert(age, gender, zinsfuss, zahlungsweise, wiederverheiratungsabzug == Wiederverheiratungsabzug.VERWITWET ? AUSSCHEIDEORDNUNG_TYP.LW : AUSSCHEIDEORDNUNG_TYP.GESCHIEDENE);
        Double ae = calculateBarwert(age, gender, zinsfuss, zahlungsweise, AUSSCHEIDEORDNUNG_TYP.RAW);
        // The deduction is the relative shortfall of the reduced annuity. For example, aeW = 8 and
        // ae = 10 gives (1 - 0.8) * 100 = 20.
        return (1 - aeW / ae) * 100;
    }

    /**
     * 1998 has no table for divorcees. Any other year throws.
     */
    private static void initializeAusscheideordnung(int year) {
        switch (year) {
            case 1998:
                raw = raw_1998;
                lw = lw_raw_1998;
                geschiedene = null;
                break;
            case 2010:
                raw = raw_2010;
                lw = lw_raw_2010;
                geschiedene = ls_raw_2010;
                break;
            case 2015:
                raw = raw_2015;
                lw = lw_raw_2015;
                geschiedene = ls_raw_2015;
                break;
            default:
                throw new InvalidParameterException("no such year as" + year);
        }
    }

    private static Double calculateBarwert(Integer age, Gender gender, Double zinsfuss, Zahlungsweise zahlungsweise, AUSSCHEIDEORDNUNG_TYP typ) {
        double abzinsungsfaktor = ZinsUtils.getAbzinsungsfaktor(zinsfuss);
        double ratenanpassung = Raten.getAnpassung("ch", zinsfuss, zahlungsweise);

        double abzinsungsfaktorHochK = 1;
        double faktor = 0;
        // The upper age comes from the widowed table for every typ. The loop sums discount^k times
        // the table value at age + k for k = 0 to omega - age. Dividing by the value at age turns
        // the sum into an annuity-due factor, and the rate adjustment from Raten is then
        // subtracted.
        for (int k = 0; k <= getOmega(gender) - age; k++) {
            faktor += abzinsungsfaktorHochK * getValue(age + k, gender, typ);
            abzinsungsfaktorHochK *= abzinsungsfaktor;
        }
        Double v = getValue(age, gender, typ);
        // If the start value is zero, the division is skipped and the undivided sum is kept.
        if (v != 0) {
            faktor /= v;
        }
        faktor -= ratenanpassung;

        return faktor;
    }

    private static Double getValue(int age, Gender gender, AUSSCHEIDEORDNUNG_TYP typ) {
        switch (typ) {
            case RAW:
                return raw.getValue(age, gender);
            case LW:
                return lw.getValue(age, gender);
            case GESCHIEDENE:
                // Only the 1998 branch leaves this field null, so requesting the divorcee type for
                // 1998 throws here.
                if (geschiedene == null) {
                    throw new InvalidParameterException("no divorcee table for this year");
                }
                return geschiedene.getValue(age, gender);
            default:
                return 0.0;
        }
    }

    private static Integer getOmega(Gender gender) {
        return lw.getOmega(gender);
    }

    /*package*/ enum AUSSCHEIDEORDNUNG_TYP {RAW, LW, GESCHIEDENE}
}
