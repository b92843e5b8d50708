/*
 * Loads every Rechnungsgrundlage and every group from classpath resource folders when the class is
 * initialized, and sorts them into per-country lists for CH, DE and AT. It also builds a map from
 * each Rechnungsgrundlage id to its group's year and caches Ausscheideordnung instances by a
 * derived id. The static initializer's order matters: the year map reads the combined group list
 * before it is sorted, and sorting rebuilds the combined list from the three country lists only.
 * Lookups by id scan the lists linearly and throw CorexException when nothing matches.
 */
package ag.leonardo.core.api.services;

import ag.leonardo.core.api.ausscheideordnungen.Ausscheideordnung;
import ag.leonardo.core.api.ausscheideordnungen.jaxb.AusscheideordnungType;
import ag.leonardo.core.api.type.RechnungsgrundlagenType;
import ag.leonardo.core.exceptions.CorexException;
import ag.leonardo.core.rechnungsgrundlagen.IRechnungsgrundlage;
import ag.leonardo.core.rechnungsgrundlagen.IRechnungsgrundlageGroup;
import ag.leonardo.core.rechnungsgrundlagen.Rechnungsgrundlage;
import ag.leonardo.core.rechnungsgrundlagen.RechnungsgrundlageGroup;
import ag.leonardo.core.rechnungsgrundlagen.RechnungsgrundlageType;
import ag.leonardo.core.util.Resources;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class RechnungsgrundlageService {

    private static final Logger logger = LogManager.getLogger(RechnungsgrundlageService.class);
    /**
     * Orders groups by descending year, so the newest year comes first.
     */
    private static final RechnungsgrundlagenComparator rechnungsgrundlagenComparator = new RechnungsgrundlagenComparator();

    private static List<IRechnungsgrundlage> rechnungsgrundlagenListe;
    private static List<IRechnungsgrundlage> rechnungsgrundlagenListeSchweiz;
    private static List<IRechnungsgrundlage> rechnungsgrundlagenListeDeutschland;
    private static List<IRechnungsgrundlage> rechnungsgrundlagenListeOesterreich;
    private static List<IRechnungsgrundlageGroup> rechnungsgrundlagenGroupsListe;
    private static List<IRechnungsgrundlageGroup> rechnungsgrundlagenGroupsListeSchweiz;
    private static List<IRechnungsgrundlageGroup> rechnungsgrundlagenGroupsListeDeutschland;
    private static List<IRechnungsgrundlageGroup> rechnungsgrundlagenGroupsListeOesterreich;
    /**
     * Filled once during initialization.
     */
    private static HashMap<String, Integer> rechnungsgrundlageYearMap;
    /**
     * Filled lazily by getAusscheideordnung, one instance per derived id.
     */
    private static final Map<String, Ausscheideordnung> ausscheideordnungen = new HashMap<>();

    private RechnungsgrundlageService() {
    }

    static {
        createList();
        createGroupList();
        createRgYearMap();
        sortRechnungsgrundlagenGroupsListe();
    }

    /**
     * The returned list is the internal list itself, so its order changes when a getDefault…Id
     * method later re-sorts it. A null or unknown country falls back to the Swiss list.
     */
    public static List<IRechnungsgrundlageGroup> getRechnungsgrundlageGroups(String country) {
        return switch (country) {
            case "CH" -> rechnungsgrundlagenGroupsListeSchweiz;
            case "DE" -> rechnungsgrundlagenGroupsListeDeutschland;
            case "AT" -> rechnungsgrundlagenGroupsListeOesterreich;
            case null, default -> rechnungsgrundlagenGroupsListeSchweiz;
        };
    }

    /**
     * Searches the combined list, which after initialization holds only CH, DE and AT groups. A
     * null id never matches and ends in the exception.
     */
    public static IRechnungsgrundlageGroup getRechnungsgrundlageGroup(String rechnungsgrundlageGroupId) {
        for (IRechnungsgrundlageGroup rgp : rechnungsgrundlagenGroupsListe) {
            if (rgp.getId().equals(rechnungsgrundlageGroupId)) {
                return rgp;
            }
        }
        throw new CorexException("Unknown RechnungsgrundlageGroupId: " + rechnungsgrundlageGroupId);
    }

    /**
     * With duplicate ids the first entry in resource listing order wins.
     */
    public static IRechnungsgrundlage getRechnungsgrundlage(String rechnungsgrundlageId) {

        IRechnungsgrundlage grundlage = null;
        boolean found = false;

        for (IRechnungsgrundlage rg : rechnungsgrundlagenListe) {
            if (rg.getId().equals(rechnungsgrundlageId)) {
                grundlage = rg;
                found = true;
                break;
            }
        }
        if (found) {
            return grundlage;
        }
        throw new CorexException("Unknown RechnungsgrundlageId: " + rechnungsgrundlageId);
    }

    public static IRechnungsgrundlage getRechnungsgrundlage(
            String rechnungsgrundlageGroupId, RechnungsgrundlageType type) {

        IRechnungsgrundlageGroup group = getRechnungsgrundlageGroup(rechnungsgrundlageGroupId);

        IRechnungsgrundlage grundlage = getRechnungsgrundlage(group, type);

        if (grundlage != null) {
            return grundlage;
        }

        throw new CorexException(
                "could not find Rechnungsgrundlage for group: " +
                        rechnungsgrundlageGroupId + " and " + type);

    }

    /**
     * Each member id is resolved through the global list, so an id that is missing there throws
     * CorexException rather than being skipped. Returns the first member whose type string equals
     * the translated type, or null when none does.
     */
    public static IRechnungsgrundlage getRechnungsgrundlage(
            IRechnungsgrundlageGroup rechnungsgrundlageGroup, RechnungsgrundlageType type) {

        List<String> ids = rechnungsgrundlageGroup.getRechnungsgrundlage();

        String typeName = translate(type);

        for (String id : ids) {
            IRechnungsgrundlage grundlage = getRechnungsgrundlage(id);

            if (typeName.equals(grundlage.getType())) {
                return grundlage;
            }
        }

        return null;
    }

    /**
     * Unlike getRechnungsgrundlageGroups, this returns null for an unknown or null country instead
     * of falling back to CH.
     */
    public static String getDefaultRechnungsgrundlageGroupId(String country) {
        if ("CH".equals(country)) {
            return getDefaultRechnungsgrundlageGroupIdSwitzerland();
        } else if ("DE".equals(country)) {
            return getDefaultRechnungsgrundlageGroupIdGermany();
        } else if ("AT".equals(country)) {
            return getDefaultRechnungsgrundlageGroupIdAustria();
        } else {
            return null;
        }
    }

    /**
     * Re-sorts the shared Swiss list newest first on each call, replacing the ascending order set
     * during initialization, so later getRechnungsgrundlageGroups("CH") results follow the new
     * order. getFirst throws NoSuchElementException if no Swiss group was loaded.
     */
    public static String getDefaultRechnungsgrundlageGroupIdSwitzerland() {
        rechnungsgrundlagenGroupsListeSchweiz.sort(rechnungsgrundlagenComparator);
        return rechnungsgrundlagenGroupsListeSchweiz.getFirst().getId();
    }

    public static String getDefaultRechnungsgrundlageGroupIdGermany() {
        rechnungsgrundlagenGroupsListeDeutschland.sort(rechnungsgrundlagenComparator);
        return rechnungsgrundlagenGroupsListeDeutschland.getFirst().getId();
    }

    public static String getDefaultRechnungsgrundlageGroupIdAustria() {
        rechnungsgrundlagenGroupsListeOesterreich.sort(rechnungsgrundlagenComparator);
        return rechnungsgrundlagenGroupsListeOesterreich.getFirst().getId();
    }

    /**
     * Returns the first group with that year in combined-list order, so CH wins over DE and AT
     * when years coincide; returns null if no group has that year.
     */
    public static String getRechnungsgrundlageGroupId(int year) {
        for (IRechnungsgrundlageGroup rgg : rechnungsgrundlagenGroupsListe) {
            if (rgg.getYear() == year) {
                return rgg.getId();
            }
        }
        return null;
    }

    /**
     * Maps the stored type string back to the enum by comparing it with translate for each
     * constant; any other string throws CorexException.
     */
    public static RechnungsgrundlageType getType(String rechnungsgrundlageId) {
        String type = getRechnungsgrundlage(rechnungsgrundlageId).getType();
        if (translate(RechnungsgrundlageType.MORTALITAET_MORTALITAET).equals(type)) {
            return RechnungsgrundlageType.MORTALITAET_MORTALITAET;
        } else if (translate(RechnungsgrundlageType.AKTIVITAET_MORTALITAET).equals(type)) {
            return RechnungsgrundlageType.AKTIVITAET_MORTALITAET;
        } else if (translate(RechnungsgrundlageType.AKTIVITAET_AKTIVITAET).equals(type)) {
            return RechnungsgrundlageType.AKTIVITAET_AKTIVITAET;
        } else {
            throw new CorexException("wrong type in Rechnungsgrundlage");
        }
    }

    public static boolean checkValid(String grundlageGroupId) {
        for (IRechnungsgrundlageGroup rg : rechnungsgrundlagenGroupsListe) {
            if (rg.getId().equals(grundlageGroupId)) {
                return true;
            }
        }
        return false;
    }

    public static int getYear(String groupId) {
        IRechnungsgrundlageGroup rechnungsgrundlageGroup = getRechnungsgrundlageGroup(groupId);
        return rechnungsgrundlageGroup.getYear();
    }

    /**
     * Unboxing the map value throws NullPointerException for an id that belongs to no group. If an
     * id appears in several groups, the group read last in createRgYearMap sets the year.
     */
    public static int getYear(IRechnungsgrundlage rechnungsgrundlage) {
        return rechnungsgrundlageYearMap.get(rechnungsgrundlage.getId());
    }

    /**
     * computeIfAbsent builds each table once and returns the same instance for every later request
     * with the same id.
     */
    public static Ausscheideordnung getAusscheideordnung(RechnungsgrundlagenType rechnungsgrundlagenType, int type) {
        String id = createId(rechnungsgrundlagenType, type);
        return ausscheideordnungen.computeIfAbsent(id, Ausscheideordnung::new);
    }


    /**
     * Builds the "<first>-<second>" type string that getRechnungsgrundlage and getType compare
     * with IRechnungsgrundlage.getType().
     */
    private static String translate(RechnungsgrundlageType type) {
        return switch (type) {
            case MORTALITAET_MORTALITAET -> AusscheideordnungType.MORTALITAET + "-" + AusscheideordnungType.MORTALITAET;
            case AKTIVITAET_MORTALITAET -> AusscheideordnungType.AKTIVITAET + "-" + AusscheideordnungType.MORTALITAET;
            case AKTIVITAET_AKTIVITAET -> AusscheideordnungType.AKTIVITAET + "-" + AusscheideordnungType.AKTIVITAET;
        };
    }

    /**
     * Each resource path is the folder prefix plus the listed file name. An IOException from the
     * listing is only logged, so the lists stay empty and later lookups throw CorexException.
     */
    private static void createList() {
        rechnungsgrundlagenListe = new ArrayList<>();
        rechnungsgrundlagenListeSchweiz = new ArrayList<>();
        rechnungsgrundlagenListeDeutschland = new ArrayList<>();
        rechnungsgrundlagenListeOesterreich = new ArrayList<>();

        try {
            String folder = "rechnungsgrundlagen/";
            String[] files = Resources.getResourceListing(RechnungsgrundlageService.class, folder);
            for (String file : files) {
                Rechnungsgrundlage r = new Rechnungsgrundlage(folder + file);
                rechnungsgrundlagenListe.add(r);
                if ("CH".equals(r.getCountry())) {
                    rechnungsgrundlagenListeSchweiz.add(r);
                } else if ("DE".equals(r.getCountry())) {
                    rechnungsgrundlagenListeDeutschland.add(r);
                }
                if ("AT".equals(r.getCountry())) {
                    rechnungsgrundlagenListeOesterreich.add(r);
                }
            }
        } catch (IOException e) {
            logger.error(e);
        }
    }

    private static void createGroupList() {
        rechnungsgrundlagenGroupsListe = new ArrayList<>();
        rechnungsgrundlagenGroupsListeSchweiz = new ArrayList<>();
        rechnungsgrundlagenGroupsListeDeutschland = new ArrayList<>();
        rechnungsgrundlagenGroupsListeOesterreich = new ArrayList<>();

        try {
            String folder = "rechnungsgrundlagegroups/";
            String[] files = Resources.getResourceListing(RechnungsgrundlageService.class, folder);
            for (String file : files) {
                // The group constructor receives the bare file name, without the folder prefix
                // used for Rechnungsgrundlage.
                RechnungsgrundlageGroup r = new RechnungsgrundlageGroup(file);
                rechnungsgrundlagenGroupsListe.add(r);
                if ("CH".equals(r.getCountry())) {
                    rechnungsgrundlagenGroupsListeSchweiz.add(r);
                } else if ("DE".equals(r.getCountry())) {
                    rechnungsgrundlagenGroupsListeDeutschland.add(r);
                }
                if ("AT".equals(r.getCountry())) {
                    rechnungsgrundlagenGroupsListeOesterreich.add(r);
                }
            }
        } catch (IOException e) {
            logger.error(e);
        }
    }

    /**
     * Reads the combined list before sortRechnungsgrundlagenGroupsListe runs, so groups from
     * countries other than CH, DE and AT still contribute years.
     */
    private static void createRgYearMap() {
        rechnungsgrundlageYearMap = new HashMap<>();
        for (IRechnungsgrundlageGroup rgGroup : rechnungsgrundlagenGroupsListe) {

            List<String> rechnungsgrundlagen = rgGroup.getRechnungsgrundlage();
            int year = rgGroup.getYear();

            for (String rgId : rechnungsgrundlagen) {
                rechnungsgrundlageYearMap.put(rgId, year);
            }
        }
    }

    /**
     * Sorts the Swiss list ascending by year and the German and Austrian lists descending. It then
     * rebuilds the combined list in the order CH, DE, AT, and groups with any other country drop
     * out of it.
     */
    private static void sortRechnungsgrundlagenGroupsListe() {
        rechnungsgrundlagenGroupsListeSchweiz.sort(Comparator.comparing(IRechnungsgrundlageGroup::getYear));
        rechnungsgrundlagenGroupsListeDeutschland.sort(rechnungsgrundlagenComparator);
        rechnungsgrundlagenGroupsListeOesterreich.sort(rechnungsgrundlagenComparator);
        rechnungsgrundlagenGroupsListe.clear();
        rechnungsgrundlagenGroupsListe.addAll(rechnungsgrundlagenGroupsListeSchweiz);
        rechnungsgrundlagenGroupsListe.addAll(rechnungsgrundlagenGroupsListeDeutschland);
        rechnungsgrundlagenGroupsListe.addAll(rechnungsgrundlagenGroupsListeOesterreich);
    }

    /**
     * For example, RG_2015 with type 1 gives "ch_2015_m". Any other enum value, or any type other
     * than 0 or 1, throws IllegalArgumentException.
     */
    private static String createId(RechnungsgrundlagenType rechnungsgrundlagenType, int type) {
        StringBuilder id = new StringBuilder();

        switch (rechnungsgrundlagenType) {
            case RG_1998 -> id.append("ch_1998");
            case RG_2010 -> id.append("ch_2010");
            case RG_2015 -> id.append("ch_2015");
            case RG_2020 -> id.append("ch_2020");
            default -> throw new IllegalArgumentException("Unexpected value: " + rechnungsgrundlagenType);
        }

        // 0 = activity table, 1 = mortality table
        switch (type) {
            case 0 -> id.append("_a");
            case 1 -> id.append("_m");
            default -> throw new IllegalArgumentException(String.format("Only %s (ACTIVITY) or %s (MORTALITY) supported",
                    0, 1));
        }

        return id.toString();
    }

    /**
     * Reverses the year order, so 2020 sorts before 2015. Equal years compare as 0, and List.sort,
     * being stable, keeps their existing order.
     */
    static class RechnungsgrundlagenComparator implements Comparator<IRechnungsgrundlageGroup> {

        @Override
        public int compare(IRechnungsgrundlageGroup o1, IRechnungsgrundlageGroup o2) {
            return Integer.compare(o2.getYear(), o1.getYear());
        }
    }
}
