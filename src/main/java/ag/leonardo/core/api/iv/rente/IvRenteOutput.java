/*
 * Calculation result exposing the output periods; its single method lets a lambda implement it.
 */
package ag.leonardo.core.api.iv.rente;

import java.util.List;

public interface IvRenteOutput {

  List<RentenbetragOutputPeriode> getRentenbetragOutputPerioden();
}
