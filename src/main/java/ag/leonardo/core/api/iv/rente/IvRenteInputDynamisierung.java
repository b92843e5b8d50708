/*
 * Dynamisation settings: whether it applies, its first and last year, step periodicity, and a
 * percentage.
 */
package ag.leonardo.core.api.iv.rente;

public interface IvRenteInputDynamisierung {

  boolean isDynamisiert();

  Integer getFirstDynamisierungYear();

  Periodicity getDynamisierungPeriodicity();

  Double getDynamisierungPercent();

  Integer getLastDynamisierungYear();

  enum Periodicity {
    JAHR, ZWEI_JAHRE
  }
}
