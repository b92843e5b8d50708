/*
 * Reads a group of Rechnungsgrundlagen from an XML file in the "rechnungsgrundlagegroups/" class
 * path folder with JAXB when it is constructed, and exposes the parsed fields through getters. The
 * group holds its Rechnungsgrundlagen only as a list of strings, and nothing here loads them. If
 * reading fails, the exception is only logged and the parsed object stays null.
 */
package ag.leonardo.core.rechnungsgrundlagen;

import ag.leonardo.core.api.rechnungsgrundlagegroup.jaxb.RechnungsgrundlagegroupJaxb;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.helpers.DefaultValidationEventHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RechnungsgrundlageGroup implements IRechnungsgrundlageGroup {
	
	private final Logger logger = LogManager.getLogger(RechnungsgrundlageGroup.class);
	private RechnungsgrundlagegroupJaxb rechnungsgrundlagegroup;
	
	public RechnungsgrundlageGroup(String filename) {
		try {
			JAXBContext jaxbContext = JAXBContext.newInstance("ag.leonardo.core.api.rechnungsgrundlagegroup.jaxb");
			Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
			unmarshaller.setEventHandler(new DefaultValidationEventHandler());
			// The file name is appended as given; for example, "x.xml" becomes
			// "rechnungsgrundlagegroups/x.xml".
			String resourcePath = "rechnungsgrundlagegroups/" + filename; 
			// Try-with-resources closes the stream after unmarshalling, whether or not parsing
			// succeeds.
			try (InputStream stream = Rechnungsgrundlage.class.getClassLoader().getResourceAsStream(resourcePath)) {
				rechnungsgrundlagegroup = (RechnungsgrundlagegroupJaxb) unmarshaller.unmarshal(stream);
			}
		} catch (JAXBException | IOException e) {
			logger.error("exception while reading xml", e);
		}
	}

	@Override
	public final String getId() {
		return rechnungsgrundlagegroup.getId();
	}

	@Override
	public final String getTitle() {
		// Uses the same language rule as Rechnungsgrundlage: any "fr" locale gets the French
		// title, and every other locale gets the default one.
		Locale locale = Locale.getDefault();
		String language = locale.getLanguage();

		if ("fr".equalsIgnoreCase(language)) {
			return rechnungsgrundlagegroup.getTitleFr();
		} else {
			return rechnungsgrundlagegroup.getTitle();
		}
	}

	@Override
	public final int getYear() {
		return rechnungsgrundlagegroup.getYear();
	}

	@Override
	public final String getCountry() {
		return rechnungsgrundlagegroup.getCountry();
	}

	@Override
	public final List<String> getRechnungsgrundlage() {
		return rechnungsgrundlagegroup.getRechnungsgrundlage();
	}

	@Override
	public final String toString() {
		// Display text changes with the default locale because it delegates to getTitle.
		return getTitle();
	}
}
