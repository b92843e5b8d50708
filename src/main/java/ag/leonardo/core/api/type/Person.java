package ag.leonardo.core.api.type;

import ag.leonardo.core.api.ausscheideordnungen.Ausscheideordnung;
import ag.leonardo.core.api.utils.DateUtils;
import ag.leonardo.core.model.Age;

import java.time.LocalDate;

import lombok.Data;

import org.apache.commons.lang3.Validate;

/**
 * Zur Berechnung von Personenbezogenen Werten benötigen die Berechnungslogiken Informationen
 * über die Person: Alter, Geschlecht, Ausscheideordnung.
 */
@Data
public class Person {
  private Age ageOnRt; // Alter am Stichtag der Rechnung
  private Gender gender;
  private Ausscheideordnung ausscheideordnung;

  /**
   * Whole years only: no extra days, and the fractional age equals the integer.
   */
  public Person(int age, Gender gender, Ausscheideordnung ausscheideordnung) {
    Validate.notNull(gender, "gender must not be null");
    Validate.notNull(ausscheideordnung, "ausscheideordnung must not be null");
    this.ageOnRt = new Age(age, 0, age);
    this.gender = gender;
    this.ausscheideordnung = ausscheideordnung;
  }

  /**
   * Years are floored and the fraction is converted to days over 365. For example, 40.5 gives 40
   * years and 183 days.
   */
  public Person(double age, Gender gender, Ausscheideordnung ausscheideordnung) {
    Validate.notNull(gender, "gender must not be null");
    Validate.notNull(ausscheideordnung, "ausscheideordnung must not be null");
    int days = DateUtils.getDaysOfFractionalPart(age);
    this.ageOnRt = new Age((int) Math.floor(age), days, age);
    this.gender = gender;
    this.ausscheideordnung = ausscheideordnung;
  }

  /**
   * @param birthday - das Geburtsdatum der Person
   * @param rechnungstag - der Rechnungstag
   * @param gender - das Geschlecht der Person
   * @param ausscheideordnung - die Ausscheideordnung der Person
   * @param isTaggenau - ob das Alter taggenau gerechnet wird
   */
  public Person(LocalDate birthday, LocalDate rechnungstag, Gender gender, Ausscheideordnung ausscheideordnung, boolean isTaggenau) {
    // Unlike the other constructors, gender and ausscheideordnung are not checked here and may be
    // null.
    this.ageOnRt = DateUtils.getAge(birthday, rechnungstag, isTaggenau);
    this.gender = gender;
    this.ausscheideordnung = ausscheideordnung;
  }

  /**
   * Wenn ausscheideordnung oder gender null sind, dann konnte das Omega nicht gefunden oder bestimmt werden
   * In diesem Fall wird mit Omega = 0 gerechnet.
   */
  public Double getOmega() {
    if (this.ausscheideordnung == null || this.gender == null) { // es konnte kein Omega gefunden werden...
      return 0D;
    }
    // This returns the table omega plus one. 0 is returned only when the omega cannot be looked
    // up.
    return Double.valueOf(this.ausscheideordnung.getOmega(this.gender)) + 1;
  }

  public boolean isValid() {
    return this.ageOnRt != null && this.gender != null && this.ausscheideordnung != null;
  }
}
