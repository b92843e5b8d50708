/*
 * Loads one Rechnungsgrundlage from an XML class path resource with JAXB when it is constructed,
 * and wraps the two Ausscheideordnung entries of the parsed object in Ausscheideordnung instances.
 * Every getter reads from the parsed object or from those two instances, so the constructor must
 * have read the file. If reading fails, the exception is only logged, the fields stay null, and
 * the caller gets no exception from the constructor. Titles are picked by the JVM default locale.
 */
package ag.leonardo.core.rechnungsgrundlagen;

import ag.leonardo.core.api.ausscheideordnungen.Ausscheideordnung;
import ag.leonardo.core.api.rechnungsgrundlagen.jaxb.RechnungsgrundlageJaxb;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.helpers.DefaultValidationEventHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Rechnungsgrundlage implements IRechnungsgrundlage {
	private Logger logger = LogManager.getLogger(Rechnungsgrundlage.class);

	private RechnungsgrundlageJaxb rechnungsgrundlage;
	private Ausscheideordnung ausscheideordnung1;
	private Ausscheideordnung ausscheideordnung2;

	/**
	 * Constructor for the Rechnungsgrundlage. The Rechnungsgrundlage is read
	 * from the given class path resource.
	 * @param resourcePath class path of the file
	 */
	public Rechnungsgrundlage(final String resourcePath) {
		try {
			JAXBContext jaxbContext = JAXBContext.newInstance("ag.leonardo.core.api.rechnungsgrundlagen.jaxb");
			Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
			// DefaultValidationEventHandler makes unmarshal stop with an exception at the first
			// error or fatal error event.
			unmarshaller.setEventHandler(new DefaultValidationEventHandler());
			// The path is resolved from the class path root without a leading slash, and
			// try-with-resources closes the stream once parsing ends.
			try (InputStream stream = Rechnungsgrundlage.class.getClassLoader().getResourceAsStream(resourcePath)) {
				rechnungsgrundlage = (RechnungsgrundlageJaxb) unmarshaller.unmarshal(stream);
			}

			// Must follow the unmarshal, because both wrappers are built from entries of the
			// parsed object.
			ausscheideordnung1 = new Ausscheideordnung(rechnungsgrundlage.getAusscheideordnung1());
			ausscheideordnung2 = new Ausscheideordnung(rechnungsgrundlage.getAusscheideordnung2());

		} catch (JAXBException | IOException e) {
			logger.error("exception while reading xml", e);
		}
	}

	@Override
	public final String getCountry() {
		return rechnungsgrundlage.getCountry();
	}

	@Override
	public final String getTitle() {
		// Only the language part of the default locale counts, so "fr_CH" and "fr_FR" both give
		// the French title and any other language gives the default title.
		Locale locale = Locale.getDefault();
		String language = locale.getLanguage();

		if ("fr".equalsIgnoreCase(language)) {
			return rechnungsgrundlage.getTitleFr();
		} else {
			return rechnungsgrundlage.getTitle();
		}
	}

	@Override
	public final Ausscheideordnung getAusscheideordnung1() {
		return ausscheideordnung1;
	}

	@Override
	public final Ausscheideordnung getAusscheideordnung2() {
		return ausscheideordnung2;
	}

	@Override
	public final String toString() {
		// The text follows the default locale at the time of the call, the same as getTitle.
		return getTitle();
	}

	@Override
	public final String getId() {
		return rechnungsgrundlage.getId();
	}

	@Override
	public final String getType() {
		// Joins the two types with a hyphen; for example, types X and Y give "X-Y".
		return ausscheideordnung1.getType().toString() + "-" + ausscheideordnung2.getType().toString();
	}
}
