package ag.leonardo.core.rechnungsgrundlagen;

import ag.leonardo.core.api.ausscheideordnungen.Ausscheideordnung;

/**
 * Interface for Rechnungsgrundlage. A Rechnungsgrundlage consists of two
 * Ausscheideordnungs.
 */
public interface IRechnungsgrundlage {

    public String getId();

    public String getTitle();

    /**
     * Rechnungsgrundlage builds this from the types of both Ausscheideordnungen, joined by a
     * hyphen.
     */
    public String getType();

    public String getCountry();

    public Ausscheideordnung getAusscheideordnung1();

    public Ausscheideordnung getAusscheideordnung2();

}
