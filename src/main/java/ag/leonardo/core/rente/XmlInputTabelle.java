/*
 * Loads income tables and the Wiederverheiratungsabzug table from XML class path resources with
 * JAXB. getEinkommenListe maps a year to a table name, reads that table the first time it is
 * needed, and caches it by name, so all years that share a table get the same list. getwvhAbzug
 * parses its file again on every call. All state lives in static fields with no locking, and
 * readEinkommentabelle returns its result through the shared einkommenListe field, so it must be
 * read right after the call.
 */
package ag.leonardo.core.rente;

import ag.leonardo.core.api.wiederverheiratungsabzug.GeschlechtType;
import ag.leonardo.core.api.wiederverheiratungsabzug.Wiederverheiratungsabzug;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class XmlInputTabelle {
	private static final Logger logger = LogManager.getLogger(XmlInputTabelle.class);
	/**
	 * Cache from table name to parsed list; entries are never removed, so each name is read at
	 * most once while the class stays loaded.
	 */
	private static final HashMap<String, List<Integer>> einkommenTabellen = new HashMap<>();
	/**
	 * Shared scratch field: the cache lookup writes into it, and readEinkommentabelle leaves its
	 * result in it.
	 */
	private static List<Integer> einkommenListe;
	/**
	 * Overwritten by every read, so it holds whichever context was created last.
	 */
	private static JAXBContext context;

	private XmlInputTabelle() {
	}

	public static List<Integer> getEinkommenListe(int jahr) {
		if (logger.isDebugEnabled()) {
			logger.debug("getting EinkommenListe for year {}", jahr);
		}

		String tabellenName = getTabellenName(jahr);
		if (logger.isTraceEnabled()) {
			logger.trace("found table name {}", tabellenName);
		}

		einkommenListe = einkommenTabellen.get(tabellenName);

		logger.trace("table not in hashmap, trying to read");
		// A failed JAXB read leaves an empty list, and that empty list is cached too, so the table
		// is not read again.
		if (einkommenListe == null) {
			readEinkommentabelle(tabellenName);
			einkommenTabellen.put(tabellenName, einkommenListe);
		}
		logger.trace("table read and put into hashmap");
		return einkommenListe;
	}

	/**
	 * Creates a new JAXBContext and parses the file on each call with no caching; returns null if
	 * JAXB throws.
	 */
	public static List<GeschlechtType> getwvhAbzug() {

		logger.debug("getting Abzug for Variante Suva");

		List<GeschlechtType> geschlechtListe = null;

		// Einlesen der entsprechenden Tafel aus XML in Listen
		try {
			context = JAXBContext.newInstance("ag.leonardo.core.api.wiederverheiratungsabzug");

			/* create unmarshaller */
			logger.trace("creating unmarshaller");
			Unmarshaller um = context.createUnmarshaller();

			/* Unmarshal xml file */
			logger.trace("umarshalling table wiederverheiratungsabzug");
			Wiederverheiratungsabzug wiederverheiratungsabzugTabelle = (Wiederverheiratungsabzug) um
					.unmarshal(
							XmlInputTabelle.class.getResource(
									"/wiederverheiratungsabzug/wiederverheiratungsabzug.xml"));

			logger.trace("getting wiederverheiratungsabzug liste");
			geschlechtListe = wiederverheiratungsabzugTabelle.getGeschlecht();
		} catch (JAXBException e) {
			logger.error(
					"JAXBException while reading wiederverheiratungsabzug.xml, error message {}",
					e.getMessage(),
					e);
		}
		return geschlechtListe;
	}

	@SuppressWarnings("checkstyle:MagicNumber")
	private static void readEinkommentabelle(String tabellenName) {
		if (logger.isDebugEnabled()) {
			logger.debug("reading Einkommentabelle {} from xml", tabellenName);
		}

		// Preset to an empty list, so a JAXB failure leaves an empty table rather than the last
		// table read.
		einkommenListe = new ArrayList<>();

		// Einlesen der entsprechenden Tafel aus XML in Listen
		try {
			context = JAXBContext.newInstance(Jahreseinkommen.class);

			/* create unmarshaller */
			logger.trace("creating unmarshaller");
			Unmarshaller um = context.createUnmarshaller();

			/* Unmarshal xml file */
			if (logger.isTraceEnabled()) {
				logger.trace("umarshalling table {}", tabellenName);
			}

			Jahreseinkommen jahreseinkommenTabelle = (Jahreseinkommen) um
					.unmarshal(
							XmlInputTabelle.class.getResource("/einkommen/" + tabellenName +
									".xml"));

			logger.trace("getting EinkommenListe");
			einkommenListe = jahreseinkommenTabelle.getEinkommen();
		} catch (JAXBException e) {
			logger.error(
					"JAXBException while reading {}, error message {}.",
					tabellenName,
					e.getMessage(),
					e);
		}
	}

	@SuppressWarnings("checkstyle:MagicNumber")
	private static String getTabellenName(int jahr) {

		if (logger.isDebugEnabled()) {
			logger.debug("getting table name for year {}", jahr);
		}

		// Each name uses the first year of its span, mostly in two-year steps: 2004 gives
		// "EinkommenTabelle2003", and any year before 1995, such as 1990, gives
		// "EinkommenTabelle1993".
		String einkommentabelle = "EinkommenTabelle";

		if (jahr < 1995) {
			return einkommentabelle + "1993";
		} else if (jahr < 1997) {
			return einkommentabelle + "1995";
		} else if (jahr < 1999) {
			return einkommentabelle + "1997";
		} else if (jahr < 2001) {
			return einkommentabelle + "1999";
		} else if (jahr < 2003) {
			return einkommentabelle + "2001";
		} else if (jahr < 2005) {
			return einkommentabelle + "2003";
		} else if (jahr < 2007) {
			return einkommentabelle + "2005";
		} else if (jahr < 2009) {
			return einkommentabelle + "2007";
		} else if (jahr < 2011) {
			return einkommentabelle + "2009";
		} else if (jahr < 2013) {
			return einkommentabelle + "2011";
		} else if (jahr < 2015) {
			return einkommentabelle + "2013";
		} else if (jahr < 2019) {
			return einkommentabelle + "2015";
		} else {
			// Years from 2019 on are handled by a helper.
			return getTabelleNameAb2019(jahr, einkommentabelle);
		}
	}

	@SuppressWarnings("checkstyle:MagicNumber")
	private static String getTabelleNameAb2019(int jahr, String einkommentabelle) {
		if (jahr < 2021) {
			return einkommentabelle + "2019";
		} else if (jahr < 2023) {
			return einkommentabelle + "2021";
		} else if (jahr < 2025) {
			return einkommentabelle + "2023";
		} else {
			// Every year from 2025 on, for example 2030, maps to "EinkommenTabelle2025".
			return einkommentabelle + "2025";
		}
	}

}
