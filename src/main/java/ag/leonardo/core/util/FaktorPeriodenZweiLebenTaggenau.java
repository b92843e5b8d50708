/*
 * Moves the factor changes of a two-life capitalisation onto the first person's birthdays, given
 * as fractional years from the Rechnungstag, while factors and Dauern come unchanged from
 * FaktorPeriodenZweiLeben.
 */
package ag.leonardo.core.util;

import ag.leonardo.core.api.type.Person;
import ag.leonardo.core.api.utils.DateUtils;
import ag.leonardo.core.model.Kapitalisierungszins;

import java.time.LocalDate;

public class FaktorPeriodenZweiLebenTaggenau extends FaktorPeriodenZweiLeben {
    /** Der Rechnungstag. */
    private LocalDate rechnungstag;
    /** Der Geburtstag, aus dem jeder naechste Geburtstag abgeleitet wird.*/
    private LocalDate geburtstag;
    /** Der nachste Geburtstag im Kalenderdatumformat.*/
    private LocalDate nextGeburtstag;
    
    public FaktorPeriodenZweiLebenTaggenau(Double kapitalisierungsaufschub, Double kapitalisierungsdauer1, Double kapitalisierungsdauer2,
            Person person1, Person person2, Kapitalisierungszins zins, TYPE type, LocalDate rechnungstag) {
        super(kapitalisierungsaufschub, kapitalisierungsdauer1, kapitalisierungsdauer2,
                person1, person2, zins, type);
        // Unlike the one-life day-exact class, the Rechnungstag is not passed through Validate
        // here, and only person1's age fixes the birthday, so person2 never moves a change date.
        this.rechnungstag = rechnungstag;
        geburtstag = DateUtils.getBirthdayForAge(rechnungstag, person1.getAgeOnRt());
        nextGeburtstag = geburtstag;
    }
    
    @Override
    public final Double getNextFaktorChange(Double scanLine) {
        Double kapAufschub = kapitalisierungsaufschub == null ? 0 : kapitalisierungsaufschub;
        if (scanLine < kapAufschub) {
            return kapAufschub;
        }
        LocalDate scanLineCal = DateUtils.getLocalDateForAufschub(rechnungstag, scanLine);
        nextGeburtstag = geburtstag.withYear(scanLineCal.getYear());
        // The loop stops at the first birthday of person1 strictly after the scanLine date; before
        // the Aufschub, the Aufschub itself is returned instead, as in the superclass.
        while (nextGeburtstag.isAfter(scanLineCal) == false) {
            nextGeburtstag = geburtstag.withYear(nextGeburtstag.getYear() + 1);
        }
        return DateUtils.getYearsBetweenWithFraction(rechnungstag, nextGeburtstag);
    }
    
    @Override
    public boolean isValid() {
        // A null Rechnungstag makes the instance invalid, so the inherited getFaktor returns null
        // for it.
        return (rechnungstag != null && super.isValid());
    }
}
