/*
 * Maps a picklist label shown in German or French back to its constant key, for Aufenthaltsort and
 * for the Hilflosigkeit grade. Each lookup builds the German map, then the French map, and returns
 * the first key whose label equals the input exactly. Input that matches no label gives an empty
 * string.
 */
package ag.leonardo.core.rente;

import java.util.HashMap;
import java.util.Map;

public final class PicklistUtils {
	private PicklistUtils() {
	}

	/**
	 * The match is case sensitive: "Heim" and "home" both give "const_heim", but "heim" gives "".
	 * A null input matches no label and also returns "".
	 */
	public static String getAufenthaltsortConst(String eingabe) {
		for (Map.Entry<String, String> entry : getAufenthaltsortMap("DE").entrySet()) {
			if (entry.getValue().equals(eingabe)) {
				return entry.getKey();
			}
		}
		for (Map.Entry<String, String> entry : getAufenthaltsortMap("FR").entrySet()) {
			if (entry.getValue().equals(eingabe)) {
				return entry.getKey();
			}
		}
		return "";
	}

	/**
	 * Runs the same two-pass search; for example, "moyenne" is found only in the French pass and
	 * gives "const_mittel".
	 */
	public static String getGradHilflosigkeitConst(String eingabe) {
		for (Map.Entry<String, String> entry : getGradHilflosigkeitMap("DE").entrySet()) {
			if (entry.getValue().equals(eingabe)) {
				return entry.getKey();
			}
		}
		for (Map.Entry<String, String> entry : getGradHilflosigkeitMap("FR").entrySet()) {
			if (entry.getValue().equals(eingabe)) {
				return entry.getKey();
			}
		}
		return "";
	}

	/**
	 * A new map is built on each call. "FR" gets the French labels, every other language the German.
	 */
	private static Map<String, String> getAufenthaltsortMap(String sprache) {
		Map<String, String> hm = new HashMap<>();
		if (!"FR".equals(sprache)) {
			hm.put("const_zuhause", "zu Hause");
			hm.put("const_heim", "Heim");
		} else {
			hm.put("const_zuhause", "à domicile");
			hm.put("const_heim", "home");
		}
		return hm;
	}

	/**
	 * As with getAufenthaltsortMap, any language other than exactly "FR" gets the German labels.
	 * Both variants use the same three keys, so a key found in either pass names the same grade.
	 */
	private static Map<String, String> getGradHilflosigkeitMap(String sprache) {
		Map<String, String> hm = new HashMap<>();
		if (!"FR".equals(sprache)) {
			hm.put("const_schwer", "schwer");
			hm.put("const_mittel", "mittel");
			hm.put("const_leicht", "leicht");
		} else {
			hm.put("const_schwer", "grave");
			hm.put("const_mittel", "moyenne");
			hm.put("const_leicht", "faible");
		}
		return hm;
	}

}
