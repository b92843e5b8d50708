/*
 * Hands out number and date formatters bound to the default locale, which is read once when the
 * class loads. The three number formats are built on first request and cached in static fields, so
 * all callers share, and can reconfigure, the same instances. The date formatter is built new on
 * each call. getGroupingSeparators lists the strings that can act as a thousands separator.
 */
package ag.leonardo.core.util;

import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Formatters {
    private static final Locale LOCALE = Locale.getDefault();
    private static NumberFormat intFormat;
    private static NumberFormat decNumberFormat;
    private static NumberFormat defaultDecNumberFormat;

    private Formatters() {
    }

    /**
     * With zero fraction digits, 1234.56 formats as "1,235" in an English locale. The format's
     * default half-even rounding applies.
     */
    public static NumberFormat getIntFormat() {
        if (intFormat == null) {
            intFormat = NumberFormat.getNumberInstance(LOCALE);
            intFormat.setMinimumFractionDigits(0);
            intFormat.setMaximumFractionDigits(0);
        }
        return intFormat;
    }

    public static DateTimeFormatter getDateTimeFormatter() {
        return DateTimeFormatter.ofPattern("dd.MM.yyyy");
    }

    /**
     * Always prints exactly two decimals, so 3 becomes "3.00" in an English locale.
     * getDefaultDecNumberFormat is set up the same way but keeps its own cached instance.
     */
    public static NumberFormat getDecNumberFormat() {
        if (decNumberFormat == null) {
            decNumberFormat = NumberFormat.getNumberInstance(LOCALE);
            decNumberFormat.setMaximumFractionDigits(2);
            decNumberFormat.setMinimumFractionDigits(2);
        }
        return decNumberFormat;
    }

    public static NumberFormat getDefaultDecNumberFormat() {
        if (defaultDecNumberFormat == null) {
            defaultDecNumberFormat = NumberFormat.getNumberInstance(LOCALE);
            defaultDecNumberFormat.setMaximumFractionDigits(2);
            defaultDecNumberFormat.setMinimumFractionDigits(2);
        }
        return defaultDecNumberFormat;
    }

    /**
     * Returns a new list on each call: the locale's grouping character plus an apostrophe, e.g.
     * [",", "'"] for English. Both entries are the same when the locale already groups with an
     * apostrophe.
     */
    public static List<String> getGroupingSeparators() {
        var symbols = new ArrayList<String>();
        var instance = DecimalFormatSymbols.getInstance(LOCALE);
        symbols.add(String.valueOf(instance.getGroupingSeparator()));
        symbols.add("'");

        return symbols;
    }
}
