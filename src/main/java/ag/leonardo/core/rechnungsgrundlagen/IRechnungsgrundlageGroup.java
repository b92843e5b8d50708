package ag.leonardo.core.rechnungsgrundlagen;

import java.util.List;

/**
 * <p>
 * Model for a group of Rechnungsgrundlagen.
 */
public interface IRechnungsgrundlageGroup {

    public String getId();

    public String getTitle();

    public int getYear();

    public String getCountry();

    /**
     * The group holds its Rechnungsgrundlagen only as strings, not as loaded objects.
     */
    public List<String> getRechnungsgrundlage();

}
