package ag.leonardo.core.api.type;

/**
 * Geschlecht für die Verwendung in der Api.
 */
public enum Gender {

  /**
   * The age-based Person constructors require a non-null value.
   */
  MALE, // männlich
  FEMALE // weiblich
}
