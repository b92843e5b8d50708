package ag.leonardo.core.api.he;

import ag.leonardo.core.api.utils.JaxbService;
import ag.leonardo.core.api.uvgTaggeldGrundlagen.UvgTaggeldDataRowType;
import ag.leonardo.core.api.uvgTaggeldGrundlagen.UvgTaggeldTable;

import java.util.List;

public class UvgHeRente {

    private static List<UvgTaggeldDataRowType> uvgTaggeldGrundlagenList;

    static {
        UvgTaggeldTable table = JaxbService.getUvgTaggeldTable();
        uvgTaggeldGrundlagenList = table.getUvgTaggeldDataRow();
    }

    private UvgHeRente() {
    }

    /**
     * Im Gegensatz zur Invalidenversicherung sind die Hilflosenentschädigungen nach UVG unabhängig vom Aufenthalt in
     * einem Heim auf Krankenpflege gleich hoch.
     * Die Rentenfaktoren zum Tagesansatz sind für den leichten Grad 2, für den
     * mittleren Grad 4 und für den schweren Grad 6.
     */
    public static float getHeRenteFactor(UvgHeGrad heGrad) {
        // The factor multiplies the daily rate (Tagesansatz).
        return switch (heGrad) {
            case LEICHT -> 2;
            case MITTEL -> 4;
            case SCHWER -> 6;
            case KEINE -> 0;
        };
    }

    /**
     * Rows must be ascending by year. The last row whose year is at or before the given year wins.
     * Example: rows for 2016 and 2020 and year 2018 give the 2016 rate. Years before the table use
     * the first row.
     */
    public static int getTagesansatzForYear(int year) {
        int result = uvgTaggeldGrundlagenList.getFirst().getTagesansatz();
        for (int i = uvgTaggeldGrundlagenList.size() - 1; i >= 0; i--) {
            if (year >= uvgTaggeldGrundlagenList.get(i).getYear()) {
                result = uvgTaggeldGrundlagenList.get(i).getTagesansatz();
                break;
            }
        }
        return result;
    }

    /**
     * A null factor gives 0.0, not null.
     */
    public static Double calculateBetrag(final double dayBetrag, Float renteFactor) {
        if (renteFactor == null) {
            return 0.0;
        } else {
            return dayBetrag * renteFactor;
        }
    }
}
