/*
 * Exposes an amount as a Double and a day count as an Integer.
 */
package ag.leonardo.core.model;

public interface IBetragZinstage {
    Double getBetrag();

    Integer getZinstage();

}
