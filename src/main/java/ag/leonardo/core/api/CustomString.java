/*
 * Looks up translated text by key in the "bundles.corex" resource bundle. Each getString call
 * reloads the bundle for the requested locale into one static field shared by all callers, then
 * reads the key from it. If loading for that locale throws, the German bundle is used instead. A
 * key that cannot be read comes back wrapped in exclamation marks rather than as an exception.
 */
package ag.leonardo.core.api;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Class to translate custom Strings. This is a small wrapper class around a resource bundle.
 */
public class CustomString {
	
	/**
	 * Keys to pass to getString. Most come in pairs of a long and a .short key; the last key has
	 * no .short partner.
	 */
	public static final String VERLAUF_KONSTANT                     = "verlauf.konstant";
	public static final String VERLAUF_KONSTANT_SHORT               = "verlauf.konstant.short";
	public static final String VERLAUF_EINFACHERZINS                = "verlauf.einfacherzins";
	public static final String VERLAUF_EINFACHERZINS_SHORT          = "verlauf.einfacherzins.short";
	public static final String VERLAUF_ZINSESZINS                   = "verlauf.zinseszins";
	public static final String VERLAUF_ZINSESZINS_SHORT             = "verlauf.zinseszins.short";
	public static final String VERLAUF_ZINSESZINS_LINEAR            = "verlauf.zinseszins.lin";
	public static final String VERLAUF_ZINSESZINS_LINEAR_SHORT      = "verlauf.zinseszins.lin.short";
	public static final String VERLAUF_ZINSESZINS_LOGARITHMISCH     = "verlauf.zinseszins.log";
	public static final String VERLAUF_ZINSESZINS_LOGARITHMISCH_SHORT = "verlauf.zinseszins.log.short";
	public static final String VERLAUF_ENDWERT_LOGARITHMISCH        = "verlauf.endwert.log";
	
	private static final String BUNDLE_NAME = "bundles.corex";
	/**
	 * Replaced on every getString call, so it holds the bundle for whatever locale was asked for
	 * last.
	 */
	private static ResourceBundle rb = null;
	
	// noArg-Constructor
	private CustomString() {}

	public static String getString(final String key, final Locale locale) {
		setBundle(locale);
		// Any failure while reading, such as a key absent from the bundle, yields the key between
		// exclamation marks; a missing key foo returns !foo!.
		try {
			return rb.getString(key);
		} catch (Exception e) {
			return "!"+ key +"!";
		}
	}
	
	/**
	 * The JVM default locale is read at call time, not cached.
	 */
	public static String getString(final String key) {
		return getString(key, Locale.getDefault());
	}
	
	/**
	 * @param locale
	 * Setzt rb entsprechend des <code>locale</code> oder <code>German</code>,
	 * wenn kein <code>ResourceBundle</code> gefunden wurde, welches dem <code>locale</code> entspricht.
	 */
	private static void setBundle(final Locale locale) {
		try {		
			rb = ResourceBundle.getBundle(BUNDLE_NAME, locale);
		} catch (Exception e) {
			rb = ResourceBundle.getBundle(BUNDLE_NAME, Locale.GERMAN);
		}
	}
	
	public static void reload() {
		// Loads the default-locale bundle with no German fallback, so a failure here propagates;
		// the next getString call overwrites the bundle anyway.
		rb = ResourceBundle.getBundle(BUNDLE_NAME);
	}

}
