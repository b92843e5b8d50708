/*
 * Turns a capitalizable certain annuity into a factor using ZeitrenteCalculator. It maps the
 * table's last duration row to an unlimited duration, then returns the factor as it is, compounded
 * to an end value, or as its reciprocal, depending on the flavour.
 */
package ag.leonardo.core.kapitalisierung;

import ag.leonardo.core.api.utils.MathUtils;
import ag.leonardo.core.model.CapitalizableZeitrente;
import ag.leonardo.core.model.ZeitrenteFlavour;

public class ZeitrenteKapitalisierer {
    public static final int LAST_ROW_IN_TABLE = 101;

    private ZeitrenteKapitalisierer() {
    }

    public static Double calculateFaktor(CapitalizableZeitrente capitalizable) {
        Double dauer = capitalizable.getDauerValue();
        if (dauer == LAST_ROW_IN_TABLE) {   // last table row stands for an unlimited (infinite) dauer
            dauer = Double.POSITIVE_INFINITY;
        }

        double res = ZeitrenteCalculator.getFaktor(capitalizable.getZinsfuss(), capitalizable.getZahlungsweise(), capitalizable.getAufschub(), dauer);
        // The end value compounds the present value over the full duration at (1 +
        // zinsfuss/100)^dauer. Any other flavour, or a null flavour, returns the present value
        // unchanged.
        if (ZeitrenteFlavour.ENDWERT.equals(capitalizable.getFlavour())) {
            return res * MathUtils.pow(1 + capitalizable.getZinsfuss() / 100, dauer);
        } else if (ZeitrenteFlavour.REZIPROKER_BARWERT.equals(capitalizable.getFlavour())) {
            return 1 / res;
        }
        return res;
    }

}
