package ag.leonardo.core.api.type;

/**
 * enum Zahlungsweise
 */
public enum Zahlungsweise {
  /**
   * Vorschüssig means payment at the start of each period and nachschüssig at its end. Daily
   * payment has no such split.
   */
  TAEGLICH,
  MONATLICH_VORSCHUESSIG,
  MONATLICH_NACHSCHUESSIG,
  VIERTELJAEHRLICH_VORSCHUESSIG,// vier mal pro Jahr jeweils nach einem Monat des Quartals
  VIERTELJAEHRLICH_NACHSCHUESSIG,// vier mal pro Jahr jeweils nach dem dritten Monat des Quartals
  HALBJAEHRLICH_VORSCHUESSIG, // zweimal pro Jahr jeweils nach einem Monat des Halbjahres
  HALBJAEHRLICH_NACHSCHUESSIG, // zweimal pro Jahr jeweils nach dem  sechsten Monat des Halbjahres
  JAEHRLICH_VORSCHUESSIG, // einmal pro Jahr zu Beginn der Periode (Beginn der Periode ist beliebig)
  JAEHRLICH_NACHSCHUESSIG;// einmal pro Jahr nach Ablauf der Periode (Beginn der Periode ist beliebig)
}
