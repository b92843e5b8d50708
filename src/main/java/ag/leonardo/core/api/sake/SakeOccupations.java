/*
 * Non-instantiable static lookup of string values from sake/sakeOccupations.properties, loaded
 * once when the class is initialised.
 */
package ag.leonardo.core.api.sake;

import ag.leonardo.commons.config.ConfigLoader;
import ag.leonardo.commons.config.Configuration;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SakeOccupations {
  private static final Logger LOGGER = LogManager.getLogger(SakeOccupations.class);

  private SakeOccupations() {
  }

  /**
   * Must stay declared above the static block, because static initialisers run in textual order
   * and the check below reads this field.
   */
  private static final Configuration config = ConfigLoader.from("sake/sakeOccupations.properties");

  static {
    // An unloaded file only logs an error and does not stop class initialisation.
    if (config.isEmpty()) {
      LOGGER.error("SakeOccupations properties file could not be loaded");
    }
  }

  /**
   * Returns null when the key is absent; the cast assumes the stored values are strings.
   */
  public static String get(String key) {
    return (String) config.get(key).orElse(null);
  }
}
