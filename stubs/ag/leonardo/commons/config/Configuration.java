// Stand-in for the maker's configuration library ag.leonardo.commons.config, which no registry
// serves: the key-value pairs read by ConfigLoader.
package ag.leonardo.commons.config;

import java.util.Optional;
import java.util.Properties;

public final class Configuration {

  private final Properties properties;

  Configuration(Properties properties) {
    this.properties = properties;
  }

  public boolean isEmpty() {
    return properties.isEmpty();
  }

  /**
   * Returns the stored value, or an empty Optional for an unknown key.
   */
  public Optional<Object> get(String key) {
    return Optional.ofNullable(properties.get(key));
  }
}
