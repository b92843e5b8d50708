/*
 * Loads reference tables from XML resources on the classpath into JAXB-bound objects, with one
 * public static getter per table. Each getter passes a JAXB context path (a package name) and a
 * root-relative resource path to unmarshalTable, which builds a new JAXBContext, parses the file
 * and returns a plain Object that the getter casts to its own type. The four getSake methods pick
 * the file from a gender string and an integer code within one year folder, and return null when
 * no pair matches. Only getAusscheideordnungJaxb keeps state: a concurrent map caches each parsed
 * result by id. JAXB and stream errors are logged and come back as null rather than as exceptions.
 */
package ag.leonardo.core.api.utils;

import ag.leonardo.core.api.anb.AnbTable;
import ag.leonardo.core.api.ausscheideordnungen.jaxb.AusscheideordnungJaxb;
import ag.leonardo.core.api.bfssake.SakeType;
import ag.leonardo.core.api.mindestumwandlungssatz.MindestumwandlungssatzTable;
import ag.leonardo.core.api.minimalrente.MinimalrenteTable;
import ag.leonardo.core.api.nominallohn.NominallohnTable;
import ag.leonardo.core.api.rentenTable.RentenTable;
import ag.leonardo.core.api.selbstaendig.SelbstaendigTable;
import ag.leonardo.core.api.teuerungszulagen.TeuerungszulagenTable;
import ag.leonardo.core.api.uvgTaggeldGrundlagen.UvgTaggeldTable;
import ag.leonardo.core.api.wiederverheiratungsabzug.Wiederverheiratungsabzug;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * helps to extract configurations from a jaxb-java-model
 */
public final class JaxbService {

  /**
   * Compared with FEMALE.equals(gender) style calls, so a null gender gives false instead of a
   * NullPointerException; the match is exact and case-sensitive, so "male" or "Male" selects
   * nothing and the getSake methods return null.
   */
  private static final String MALE = "MALE";

  private static final String FEMALE = "FEMALE";

  /**
   * A JAXB context path is a package name in which JAXB looks for the bound classes; this one and
   * BFSSAKE_CONTEXT are held as constants because several getters share them.
   */
  private static final String WIEDERVERHEIRATUNGSABZUG_CONTEXT = "ag.leonardo.core.api.wiederverheiratungsabzug";
  private static final String BFSSAKE_CONTEXT = "ag.leonardo.core.api.bfssake";

  /** Logger */
  private static final Logger logger = LogManager.getLogger(JaxbService.class);

  /** Cached */
  private static Map<String, AusscheideordnungJaxb> ausscheideordnungenJaxb = new ConcurrentHashMap<>();

  /**
   * Only static methods are offered, so no instance is ever created.
   */
  private JaxbService() {
  }

  /**
   * Nothing is cached here: every call creates a new JAXBContext and re-parses the file, so
   * repeated callers should keep the returned table themselves. A leading slash makes
   * Class.getResource resolve from the classpath root, not from this class's package.
   */
  public static AnbTable getAnbTable() {
    return (AnbTable) unmarshalTable("ag.leonardo.core.api.anb", "/anb/anb.xml");
  }

  public static SelbstaendigTable getSelbstaendigTable() {
    return (SelbstaendigTable) unmarshalTable("ag.leonardo.core.api.selbstaendig",
        "/selbstaendig/selbstaendig.xml");
  }

  public static MindestumwandlungssatzTable getMindestumwandlungssatzTable() {
    return (MindestumwandlungssatzTable) unmarshalTable("ag.leonardo.core.api.mindestumwandlungssatz",
        "/mindestumwandlungssatz/mindestumwandlungssatz.xml");
  }

  public static MinimalrenteTable getMinimalrenteTable() {
    return (MinimalrenteTable) unmarshalTable("ag.leonardo.core.api.minimalrente",
        "/minimalrente/minimalrente.xml");
  }

  /**
   * Shares its context path and result type with getNominallohnTable; only the resource file
   * differs.
   */
  public static NominallohnTable getNominallohnIndexTable() {
    return (NominallohnTable) unmarshalTable("ag.leonardo.core.api.nominallohn",
        "/nominallohn/nominallohnIndex.xml");
  }

  public static NominallohnTable getNominallohnTable() {
    return (NominallohnTable) unmarshalTable("ag.leonardo.core.api.nominallohn",
        "/nominallohn/nominallohn.xml");
  }

  public static RentenTable getRentenTable() {
    return (RentenTable) unmarshalTable("ag.leonardo.core.api.rentenTable",
        "/rentenGrundlagen/rentenGrundlagen.xml");
  }

  /**
   * Each type code from 1 to 6 maps to one file in the sake2013 folder for the given gender; for
   * example, ("FEMALE", 2) loads "/sake2013/Frauen in Paarhaushalten.xml". Any other code falls
   * through the switch to the final null, as does any gender other than exactly MALE or FEMALE.
   */
  public static SakeType getSake2013(String gender, int type) {
    if (FEMALE.equals(gender)) {
      switch (type) {
        case 1:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2013/Alleinlebende Frauen.xml");
        case 2:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2013/Frauen in Paarhaushalten.xml");
        case 3:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2013/Muetter in Paarhaushalten mit 1 Kind.xml");
        case 4:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2013/Muetter in Paarhaushalten mit 2 Kindern.xml");
        case 5:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2013/Muetter in Paarhaushalten mit 3 oder mehr Kindern.xml");
        case 6:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2013/Alleinerziehende Muetter.xml");
        default:
          break;
      }
    }
    if (MALE.equals(gender)) {
      switch (type) {
        case 1:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2013/Alleinlebende Maenner.xml");
        case 2:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2013/Maenner in Paarhaushalten.xml");
        case 3:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2013/Vaeter in Paarhaushalten mit 1 Kind.xml");
        case 4:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2013/Vaeter in Paarhaushalten mit 2 Kindern.xml");
        case 5:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2013/Vaeter in Paarhaushalten mit 3 oder mehr Kindern.xml");
        case 6:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2013/Alleinerziehende Vaeter.xml");
        default:
          break;
      }
    }
    return null;
  }

  /**
   * Same code-to-file mapping as getSake2013, read from the sake2016 folder; codes outside 1 to 6
   * return null.
   */
  public static SakeType getSake2016(String gender, int type) {
    if (FEMALE.equals(gender)) {
      switch (type) {
        case 1:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2016/Alleinlebende Frauen.xml");
        case 2:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2016/Frauen in Paarhaushalten.xml");
        case 3:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2016/Muetter in Paarhaushalten mit 1 Kind.xml");
        case 4:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2016/Muetter in Paarhaushalten mit 2 Kindern.xml");
        case 5:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2016/Muetter in Paarhaushalten mit 3 oder mehr Kindern.xml");
        case 6:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2016/Alleinerziehende Muetter.xml");
        default:
          break;
      }
    }
    if (MALE.equals(gender)) {
      switch (type) {
        case 1:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2016/Alleinlebende Maenner.xml");
        case 2:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2016/Maenner in Paarhaushalten.xml");
        case 3:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2016/Vaeter in Paarhaushalten mit 1 Kind.xml");
        case 4:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2016/Vaeter in Paarhaushalten mit 2 Kindern.xml");
        case 5:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2016/Vaeter in Paarhaushalten mit 3 oder mehr Kindern.xml");
        case 6:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2016/Alleinerziehende Vaeter.xml");
        default:
          break;
      }
    }
    return null;
  }

  /**
   * Same code-to-file mapping as getSake2013, read from the sake2020 folder; codes outside 1 to 6
   * return null.
   */
  public static SakeType getSake2020(String gender, int type) {
    if (FEMALE.equals(gender)) {
      switch (type) {
        case 1:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2020/Alleinlebende Frauen.xml");
        case 2:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2020/Frauen in Paarhaushalten.xml");
        case 3:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2020/Muetter in Paarhaushalten mit 1 Kind.xml");
        case 4:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2020/Muetter in Paarhaushalten mit 2 Kindern.xml");
        case 5:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2020/Muetter in Paarhaushalten mit 3 oder mehr Kindern.xml");
        case 6:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2020/Alleinerziehende Muetter.xml");
        default:
          break;
      }
    }
    if (MALE.equals(gender)) {
      switch (type) {
        case 1:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2020/Alleinlebende Maenner.xml");
        case 2:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2020/Maenner in Paarhaushalten.xml");
        case 3:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2020/Vaeter in Paarhaushalten mit 1 Kind.xml");
        case 4:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2020/Vaeter in Paarhaushalten mit 2 Kindern.xml");
        case 5:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2020/Vaeter in Paarhaushalten mit 3 oder mehr Kindern.xml");
        case 6:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2020/Alleinerziehende Vaeter.xml");
        default:
          break;
      }
    }
    return null;
  }

  /**
   * Unlike the earlier years, this one also accepts code 35 for each gender, and codes 3 to 5
   * point to files named differently from those in older folders; for example, ("MALE", 35) loads
   * "/sake2024/Vaeter mit Partnerin und Kindern.xml". Codes 7 to 34 return null.
   */
  public static SakeType getSake2024(String gender, int type) {
    if (FEMALE.equals(gender)) {
      switch (type) {
        case 1:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2024/Alleinlebende Frauen.xml");
        case 2:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2024/Frauen in Paarhaushalten.xml");
        case 3:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2024/Muetter mit Partner und 1 Kind.xml");
        case 4:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2024/Muetter mit Partner und 2 Kindern.xml");
        case 5:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2024/Muetter mit Partner und 3 oder mehr Kindern.xml");
        case 6:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2024/Alleinerziehende Muetter.xml");
        case 35:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2024/Muetter mit Partner und Kindern.xml");
        default:
          break;
      }
    }
    if (MALE.equals(gender)) {
      switch (type) {
        case 1:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2024/Alleinlebende Maenner.xml");
        case 2:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2024/Maenner in Paarhaushalten.xml");
        case 3:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2024/Vaeter mit Partnerin und 1 Kind.xml");
        case 4:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2024/Vaeter mit Partnerin und 2 Kindern.xml");
        case 5:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2024/Vaeter mit Partnerin und 3 oder mehr Kindern.xml");
        case 6:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2024/Alleinerziehende Vaeter.xml");
        case 35:
          return (SakeType) unmarshalTable(BFSSAKE_CONTEXT,
              "/sake2024/Vaeter mit Partnerin und Kindern.xml");
        default:
          break;
      }
    }
    return null;
  }

  /**
   * Uses the same context path as getBvTeuerungszulagenTable; both results share one type but come
   * from different files.
   */
  public static TeuerungszulagenTable getTeuerungszulagenTable() {
    return (TeuerungszulagenTable) unmarshalTable("ag.leonardo.core.api.teuerungszulagen",
        "/teuerungszulagen/teuerungszulagen.xml");
  }

  public static TeuerungszulagenTable getBvTeuerungszulagenTable() {
    return (TeuerungszulagenTable) unmarshalTable("ag.leonardo.core.api.teuerungszulagen",
        "/teuerungszulagen/bvTeuerungszulagen.xml");
  }

  public static UvgTaggeldTable getUvgTaggeldTable() {
    return (UvgTaggeldTable) unmarshalTable("ag.leonardo.core.api.uvgTaggeldGrundlagen",
        "/uvgTaggeldGrundlagen/uvgTaggeldGrundlagen.xml");
  }

  /**
   * The three Wiederverheiratungsabzug getters share one context path and differ only in the file
   * they read; none of them caches its result.
   */
  public static Wiederverheiratungsabzug getWiederverheiratungsabzugTable1998() {
    return (Wiederverheiratungsabzug) unmarshalTable(
        WIEDERVERHEIRATUNGSABZUG_CONTEXT,
        "/wiederverheiratungsabzug/wiederverheiratungsabzug_1998.xml");
  }

  public static Wiederverheiratungsabzug getWiederverheiratungsabzugTable2010() {
    return (Wiederverheiratungsabzug) unmarshalTable(
        WIEDERVERHEIRATUNGSABZUG_CONTEXT,
        "/wiederverheiratungsabzug/wiederverheiratungsabzug_2010.xml");
  }

  public static Wiederverheiratungsabzug getWiederverheiratungsabzugTable2015() {
    return (Wiederverheiratungsabzug) unmarshalTable(
        WIEDERVERHEIRATUNGSABZUG_CONTEXT,
        "/wiederverheiratungsabzug/wiederverheiratungsabzug_2015.xml");
  }

  /**
   * Cached by id in a ConcurrentHashMap, so a null id throws NullPointerException and a given id
   * is parsed at most once after a successful load. For example, id "abc" reads
   * "/ausscheideordnungen/abc.xml".
   */
  public static AusscheideordnungJaxb getAusscheideordnungJaxb(String id) {
    // computeIfAbsent stores no mapping when the function throws or returns null, so a missing
    // file or a failed parse is retried on the next call instead of being cached.
    return ausscheideordnungenJaxb.computeIfAbsent(id, (i) -> {
      String resource = "/ausscheideordnungen/" + i + ".xml";

      URL path = JaxbService.class.getResource(resource);
      // The existence check runs before parsing so that an unknown id fails with a message naming
      // the resource path, instead of the null that unmarshalTable returns after logging.
      if (path == null) {
        throw new IllegalArgumentException("cannot be read: " + resource);
      }

      return (AusscheideordnungJaxb) unmarshalTable(
          "ag.leonardo.core.api.ausscheideordnungen.jaxb", resource);
    });
  }

  /**
   * helps to extract content from a table
   *
   * @param resource of the table (file)
   * @return the extracted table
   */
  private static Object unmarshalTable(String context, String resource) {
    JAXBContext jaxbContext;
    Unmarshaller jaxbUnmarshaller;

    // Stays null whenever context creation or unmarshalling fails, which is how callers learn
    // about a failure.
    Object table = null;
    Thread thread = Thread.currentThread();
    // The caller's context class loader is saved so that it can be restored in the finally block,
    // whatever happens in between.
    ClassLoader oldContextClassloader = thread.getContextClassLoader();
    try {
      // JAXB implementations may look up classes through the thread's context class loader, so it
      // is pointed at this class's loader while the context is built and used.
      thread.setContextClassLoader(JaxbService.class.getClassLoader());
      // A new context is built on every call; nothing here reuses one between tables or between
      // calls.
      jaxbContext = JAXBContext.newInstance(context,
          JaxbService.class.getClassLoader());
      jaxbUnmarshaller = jaxbContext.createUnmarshaller();
      // Try-with-resources closes the stream after parsing, including when unmarshal throws.
      try (InputStream in = JaxbService.class.getResourceAsStream(resource)) {
        table = jaxbUnmarshaller.unmarshal(in);
      } catch (IOException e) {
        // Neither getResourceAsStream nor unmarshal declares IOException, so this catch is reached
        // only when closing the stream fails; by then table may already hold the parsed result,
        // which is still returned.
        logger.error(e);
      }
    } catch (JAXBException e) {
      // Covers failures both in building the context and in parsing; the error is only logged, and
      // null is returned to the getter, whose cast passes it on as null.
      logger.error(e);
    } finally {
      // Runs on success and on every exception path, so the thread never keeps this class's loader
      // after the call.
      thread.setContextClassLoader(oldContextClassloader);
    }

    return table;
  }
}
