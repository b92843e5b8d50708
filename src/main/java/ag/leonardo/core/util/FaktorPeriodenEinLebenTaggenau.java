/*
 * Moves the factor changes of a one-life capitalisation onto the person's birthdays, given as
 * fractional years from the Rechnungstag, while the factor itself comes unchanged from
 * FaktorPeriodenEinLeben.
 */
package ag.leonardo.core.util;

import ag.leonardo.core.api.type.Person;
import ag.leonardo.core.api.utils.DateUtils;
import ag.leonardo.core.model.Kapitalisierungszins;

import java.time.LocalDate;

import org.apache.commons.lang3.Validate;

public class FaktorPeriodenEinLebenTaggenau extends FaktorPeriodenEinLeben {
    /** Der Rechnungstag. */
    private LocalDate rechnungstag;
    /** Der Geburtstag, aus dem jeder naechste Geburtstag abgeleitet wird.*/
    private LocalDate geburtstag;
    /** Der nachste Geburtstag im Kalenderdatumformat.*/
    private LocalDate nextGeburtstag;
    
    public FaktorPeriodenEinLebenTaggenau(Double kapitalisierungsaufschub, Double kapitalisierungsdauer,
            Person person, Kapitalisierungszins zins, LocalDate rechnungstag) {
        super(kapitalisierungsaufschub, kapitalisierungsdauer, person, zins);
        Validate.notNull(rechnungstag, "rechungstag must not be null");
        this.rechnungstag = rechnungstag;
        // The Rechnungstag is checked only after the superclass constructor has run, so a null
        // person or zins is reported before a null Rechnungstag.
        geburtstag = DateUtils.getBirthdayForAge(rechnungstag, person.getAgeOnRt());
        nextGeburtstag = geburtstag;
    }
    
    @Override
    public final Double getNextFaktorChange(Double scanLine) {
        Double aufschub = kapitalisierungsaufschub == null ? 0 : kapitalisierungsaufschub;
        if (scanLine < aufschub) {
            return aufschub;
        }
        LocalDate scanLineCal = DateUtils.getLocalDateForAufschub(rechnungstag, scanLine);
        nextGeburtstag = geburtstag.withYear(scanLineCal.getYear());
        // Starting with the birthday in the scanLine's year, the loop stops at the first birthday
        // strictly after that date, so a scanLine on a birthday moves on a full year; each
        // candidate is built from geburtstag.withYear, so a 29 February birth date gives 28
        // February in other years without shifting later ones.
        while (nextGeburtstag.isAfter(scanLineCal) == false) {
            nextGeburtstag = geburtstag.withYear(nextGeburtstag.getYear() + 1);
        }
        return DateUtils.getYearsBetweenWithFraction(rechnungstag, nextGeburtstag);
    }

    
    @Override
    public final boolean isValid() {
        if (rechnungstag == null) {
            return false;
        } else {
            return super.isValid();
        }
    }
}
