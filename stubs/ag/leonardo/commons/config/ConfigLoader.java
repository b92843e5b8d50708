// Stand-in for the maker's configuration library ag.leonardo.commons.config, which no registry
// serves: loads a properties file from the class path.
package ag.leonardo.commons.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigLoader {

  private ConfigLoader() {
  }

  /**
   * Reads the properties file at the given class path location (without a leading slash). Never
   * returns null: a missing or unreadable file gives an empty configuration.
   */
  public static Configuration from(String resource) {
    Properties properties = new Properties();
    try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(resource)) {
      if (in != null) {
        properties.load(in);
      }
    } catch (IOException e) {
      properties.clear();
    }
    return new Configuration(properties);
  }
}
