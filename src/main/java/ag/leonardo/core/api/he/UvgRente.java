package ag.leonardo.core.api.he;

import ag.leonardo.core.api.teuerungszulagen.TeuerungRowType;
import ag.leonardo.core.api.teuerungszulagen.TeuerungszulagenTable;
import ag.leonardo.core.api.utils.JaxbService;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UvgRente {

    /**
     * UV-Rente nicht betroffen
     */
    public static final int NO_UV_RENTE_TYPE       = 0;

    /**
     * UV-Rente zu Ergänzungsleistungen
     */
    public static final int COMPLEMENTARY_UV_RENTE_TYPE     = 1;

    /**
     * Usual uv case
     */
    public static final int REGULAR_UV_RENTE_TYPE     = 2;

    /**
     * One row per reference year, consecutive and ascending from firstRefYear. The year bounds
     * come from the first row only, so every row needs the same consecutive year range for the
     * offsets in getTeuerung.
     */
    private static List<TeuerungRowType> teuerungList;

    private static int firstRefYear;
    private static int lastRefYear;
    private static int firstTeuerungYear;
    private static int lastTeuerungYear;

    static {
        // An empty table, or a first row without pairs, throws here and leaves the class
        // uninitialised.
        TeuerungszulagenTable teuerungTable = JaxbService.getTeuerungszulagenTable();
        teuerungList = teuerungTable.getTeuerungRow();
        firstRefYear = teuerungList.getFirst().getRefYear();
        lastRefYear = teuerungList.getLast().getRefYear();
        firstTeuerungYear = teuerungList.getFirst().getYearValuePair().getFirst().getYear();
        final int size = teuerungList.getFirst().getYearValuePair().size();
        lastTeuerungYear = teuerungList.getFirst().getYearValuePair().get(size
                                                                          - 1).getYear();
    }

    private UvgRente() {
    }

    /**
     * Anteil der Rente: abhängig vom Grad der Behinderung
     * 25% 40 bis 49.9%
     * 50% 50 bis 59.9%
     * 50% bis 2003 bzw. 75% ab 2004 60 bis 66.6%
     * 100% bis 2003 bzw. 75% ab 2004 (100% bei Beginn bis 2003) 66.7 bis 69.9%
     * 100% ab 70%
     *
     * @param ivGrad    Grad der Behinderung
     * @param year      Jahr des Invaliditätseintritts
     * @param fromDate  Datum, ab dem der Anteil gilt
     * @param ahvDate   AHV-Datum, ab dem die volle Rente gilt
     * @param startDate Beginn der Rente
     * @return Anteil der Unfallrente
     */
    public static float getRentePart(final Float ivGrad, int year, Date fromDate, Date ahvDate, Date startDate) {
        // Rentner ab AHV-Datum
        if (!fromDate.before(ahvDate)) {
            // From the AHV date onward the full part applies whatever the grade. A null fromDate
            // or ahvDate throws a NullPointerException.
            return 1;
        } else if (ivGrad == null || ivGrad < 40) {
            return 0;
        } else if (ivGrad >= 70) {
            return 1;
        } else if (ivGrad >= 66.7f) {
            // Compared as a float, so a grade of exactly 66.7 falls into this branch.
            return getRentePartForIvGradEqualsGreater66dot7(year, startDate);
        } else if (ivGrad >= 60) { // Grad: 60 - 66.6
            if (year <= 2003) {
                return 0.5F;
            } else {
                return 0.75F;
            }
        } else if (ivGrad >= 50) {
            return 0.5F;
        } else {
            return 0.25F;
        }
    }

    /**
     * After 2003 the part is 0.75, unless the rente started in 2003 or earlier. The start year is
     * read in the default time zone.
     */
    private static float getRentePartForIvGradEqualsGreater66dot7(final int year, final Date startDate) {
        if (year <= 2003) {
            return 1.0F;
        } else {
            if (startDate != null) {
                final Calendar calendar = Calendar.getInstance();
                calendar.setTime(startDate);
                final int startYear = calendar.get(Calendar.YEAR);
                if (startYear <= 2003) {
                    return 1.0F;
                }
            }
            return 0.75F;
        }
    }

    /**
     * A null teuerung counts as 0, and a null basicRente gives null. The result is rounded to the
     * nearest 0.05. Example: 1000 at 1.233% gives 1012.33, which becomes 1012.35. Float arithmetic
     * may leave a tiny residue.
     */
    public static Float getMonthlyRente(Float basicRente, Float teuerung) {
        if (teuerung == null) {
            teuerung = 0f;
        }
        if (basicRente != null) {
            var monthlyRente = (basicRente * (1 + teuerung / 100));
            monthlyRente = Math.round(monthlyRente / 0.05f) * 0.05f;
            return monthlyRente;
        }
        return null;
    }

    /**
     * Returns the teuerung percent at year in toCal.
     */
    public static Float getTeuerung(Calendar toCal, Date firstCrossingDate, int renteType, Date rentenBegin,
            Calendar utCal) {
        // Returns null without a rentenBegin. For complementary rentes the reference year is the
        // year before the first crossing, and firstCrossingDate must then be set. Otherwise it is
        // the year before the rente begins, if that begin is more than five years after utCal, and
        // otherwise the utCal year. The reference year is never earlier than the utCal year.
        // Example: utCal 2010 and begin March 2017 gives 2016.
        Float teuerung = null;
        int refYear = 0;
        int utYear = utCal.get(Calendar.YEAR);
        if (rentenBegin != null) {
            Calendar renteCal = Calendar.getInstance();
            renteCal.setTime(rentenBegin);
            final int renteBeginYear = renteCal.get(Calendar.YEAR);
            if (renteType == UvgRente.COMPLEMENTARY_UV_RENTE_TYPE) {
                Calendar firstCrossingCal = Calendar.getInstance();
                firstCrossingCal.setTime(firstCrossingDate);
                refYear = firstCrossingCal.get(Calendar.YEAR) - 1;
            } else {
                renteCal.add(Calendar.YEAR, -5);
                if (renteCal.after(utCal)) {
                    refYear = renteBeginYear - 1;
                } else {
                    refYear = utYear;
                }
            }
            if (refYear < utYear) {
                refYear = utYear;
            }
            teuerung = getTeuerung(refYear, toCal.get(Calendar.YEAR));
        }
        return teuerung;
    }

    /**
     * Returns the teuerung for a refYear and year from the uvTeuerungs.
     *
     * @return teuerung in percent
     */
    public static Float getTeuerung(int refYear, int year) {
        // Years outside the table are clamped, so they reuse the edge row or column.
        if (refYear < UvgRente.firstRefYear) {
            refYear = UvgRente.firstRefYear;
        } else if (refYear > UvgRente.lastRefYear) {
            refYear = UvgRente.lastRefYear;
        }
        if (year < UvgRente.firstTeuerungYear) {
            year = UvgRente.firstTeuerungYear;
        } else if (year > UvgRente.lastTeuerungYear) {
            year = UvgRente.lastTeuerungYear;
        }
        // Example: firstRefYear 2000 and refYear 2005 select row 5. The year offset then picks the
        // column the same way.
        int offset = refYear - UvgRente.firstRefYear;
        var row = UvgRente.teuerungList.get(offset);
        var pairs = row.getYearValuePair();
        offset = year - UvgRente.firstTeuerungYear;
        var pair = pairs.get(offset);
        return pair.getTeuerung();
    }

    /**
     * Berechnung der versichtertverdienst Teuerung for Rentenbetrag: returns the Teuerung percent from the first
     * crossing uvg year to the first rentenbegin year - 1 (or later)
     *
     * @return teuerung in percent
     */
    public static float getVersicherterverdienstTeuerung(Date rentenBegin, Date firstCrossing, Calendar utCal) {
        // Returns 0 unless both dates are set. It uses the same five-year rule as getTeuerung for
        // the reference year, with the first-crossing year as the column.
        float ret = 0;
        if (firstCrossing != null && rentenBegin != null) {
            Calendar rentenCal = Calendar.getInstance();
            rentenCal.setTime(rentenBegin);
            int year = rentenCal.get(Calendar.YEAR) - 1;
            rentenCal.add(Calendar.YEAR, -5);
            if (!rentenCal.after(utCal)) {
                year = utCal.get(Calendar.YEAR);
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(firstCrossing);
            final int firstCrossingYear = cal.get(Calendar.YEAR);
            ret = getTeuerung(year, firstCrossingYear);
        }
        return ret;
    }

    /**
     * Berechnet den Rententyp: keine Auswirkung, wenn IV Rente > MaxUvgRente; EL Renten case, wenn
     * IV Rente <= MaxUvgRente < Total Renten; sonst regulärer Fall.
     **/
    public static Integer getRenteType(Float ivRenten, Float totalRenten, Float maxUvgRente) {
        // Null inputs count as 0, so all nulls give the regular type. Example: max 3000, IV 2500
        // and total 3500 give the complementary type.
        if (maxUvgRente == null) {
            maxUvgRente = 0f;
        }
        if (ivRenten == null) {
            ivRenten = 0f;
        }
        if (totalRenten == null) {
            totalRenten = 0f;
        }
        if (ivRenten > maxUvgRente) {
            return UvgRente.NO_UV_RENTE_TYPE;
        } else if (totalRenten > maxUvgRente) {
            return UvgRente.COMPLEMENTARY_UV_RENTE_TYPE;
        } else {
            return UvgRente.REGULAR_UV_RENTE_TYPE;
        }
    }

    /**
     * Taken from the first table row and fixed at class load.
     */
    public static int getFirstTeuerungYear() {
        return firstTeuerungYear;
    }

    public static int getLastTeuerungYear() {
        return lastTeuerungYear;
    }
}
