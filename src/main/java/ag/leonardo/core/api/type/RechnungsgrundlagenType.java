package ag.leonardo.core.api.type;

/**
 * Rechnungsgrundlagen Typ
 */
public enum RechnungsgrundlagenType {
  /**
   * The constants are not in year order, so ordinal() does not sort by year.
   */
  RG_2010, // ALT
  RG_1998, // AHV
  RG_2015, // BVG (2015)
  RG_2020  // AHV 2020
}
