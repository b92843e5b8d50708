package ag.leonardo.core.api.ausscheideordnungen;

import ag.leonardo.core.api.ausscheideordnungen.jaxb.AusscheideordnungJaxb;
import ag.leonardo.core.api.ausscheideordnungen.jaxb.AusscheideordnungType;
import ag.leonardo.core.api.ausscheideordnungen.jaxb.TableRowType;
import ag.leonardo.core.api.ausscheideordnungen.jaxb.Text;
import ag.leonardo.core.api.type.Gender;
import ag.leonardo.core.api.utils.JaxbService;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import lombok.Getter;

import org.apache.commons.lang3.Validate;

/**
 * This class implements a Ausscheideordnung.
 */
public class Ausscheideordnung {
	private AusscheideordnungJaxb table;

	// store map for fast access
	private final HashMap<Integer, Double> maleValues = new HashMap<>();
	private final HashMap<Integer, Double> femaleValues = new HashMap<>();

	/**
	 * This is the highest age with a positive value, and it stays 0 if there is none.
	 */
	private int maleOmega;

	private int femaleOmega;

	/**
	 * The minimum age - which has an probability value bigger than 0
	 */
	@Getter
	private int femaleMinAge;

	/**
	 * The minimum age - which has an probability value bigger than 0
	 */
	@Getter
	private int maleMinAge;

	public Ausscheideordnung(final String id) {
		Validate.notBlank(id, "id of the Ausscheideordnung must not be blank");

		// The whole table is loaded once here, and the maps below cache its rows per age.
		table = JaxbService.getAusscheideordnungJaxb(id);

		// put rows into map
		for (final TableRowType row : table.getTableRow()) {
			final int age = row.getAge();
			// Only values above zero are stored, and only they raise omega. Any other age reads as
			// 0.0, and for a duplicate age a later positive value overwrites an earlier one.
			if (row.getMale() > 0) {
				this.maleValues.put(age, Double.valueOf(row.getMale()));
				if (age > this.maleOmega) {
					this.maleOmega = age;
				}
			}

			if (row.getFemale() > 0) {
				this.femaleValues.put(age, Double.valueOf(row.getFemale()));
				if (age > this.femaleOmega) {
					this.femaleOmega = age;
				}
			}
		}

		// find first age which has an probability value bigger than 0 for male
		this.maleMinAge = 0;
		// With no positive value the loop ends at omega + 1, so an empty table gives a min age of
		// 1.
		while (this.maleMinAge <= this.maleOmega && this.getMaleValue(this.maleMinAge) <= 0.0) {
			this.maleMinAge++;
		}

		// find first age which has an probability value bigger than 0 for female
		this.femaleMinAge = 0;
		while (this.femaleMinAge <= this.femaleOmega && this.getFemaleValue(this.femaleMinAge) <= 0.0) {
			this.femaleMinAge++;
		}
	}

	public final String getName() {
		return this.table.getName();
	}

	public final String getId() {
		return this.table.getId();
	}

	public final AusscheideordnungType getType() {
		return this.table.getType();
	}

	/**
	 * get description text in language according to current Locale.
	 * If no description in language according to current Locale exists,
	 * return as default the description in German language.
	 */
	public final String getDescription() {
		return getDescription(Locale.getDefault().getLanguage());
	}

	/**
	 * The last entry matching lang wins, then the last "de" entry, then the empty string. lang
	 * must not be null.
	 */
	public final String getDescription(final String lang) {
		List<Text> descriptionList = this.table.getDescription();
		String defaultText = "";
		String langText = null;

		for (Text desc : descriptionList) {
			if (lang.equals(desc.getLang())) {
				langText = getContent(desc);
			}

			if ("de".equals(desc.getLang())) {
				defaultText = getContent(desc);
			}
		}

		return (langText != null) ? langText : defaultText;
	}

	public final double getMaleValue(final int age) {
		return this.maleValues.getOrDefault(age, 0.0).doubleValue();
	}

	public final double getFemaleValue(final int age) {
		return this.femaleValues.getOrDefault(age, 0.0).doubleValue();
	}

	public final int getOmega(final Gender gender) {
		// Any gender other than FEMALE, null included, gets the male omega.
		if (Gender.FEMALE.equals(gender)) {
			return this.getFemaleOmega();
		} else {
			return this.getMaleOmega();
		}
	}

	public final int getMaleOmega() {
		return this.maleOmega;
	}

	public final int getFemaleOmega() {
		return this.femaleOmega;
	}

	public final int getMinAge(final Gender gender) {
		// Any gender other than MALE, null included, gets the female min age.
		if (Gender.MALE.equals(gender)) {
			return this.getMaleMinAge();
		} else {
			return this.getFemaleMinAge();
		}
	}

	/* 
	 * getter to return the value for the given Gender and the given age
	 */
	public Double getValue(int age, Gender gender) {
		// Any gender other than MALE, null included, reads the female values.
		if (Gender.MALE.equals(gender)) {
			return this.getMaleValue(age);
		} else {
			return this.getFemaleValue(age);
		}
	}

	/**
	 * convert the mixed content text of description into a String 
	 */
	private String getContent(final Text desc) {
		StringBuilder sb = new StringBuilder();

		final List<Object> content = desc.getContent();
		for (final Object o : content) {
			// Mixed-content parts are joined via toString with no separator.
			sb.append(o.toString());
		}

		return sb.toString();
	}
}
