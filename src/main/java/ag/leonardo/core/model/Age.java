/*
 * Holds an age both as whole years plus days and as a single double, with accessors generated by
 * Lombok.
 */
package ag.leonardo.core.model;

import lombok.Data;

@Data
public class Age {

    private double doubleValue;
    private int years;
    private int days;

    public Age(int years, int days, double doubleValue) {
        this.years = years;
        this.days = days;
        this.doubleValue = doubleValue;
    }

}
