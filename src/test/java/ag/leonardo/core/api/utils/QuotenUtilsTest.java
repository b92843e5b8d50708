/*
 * Checks QuotenUtils' Leo17 partner and child quotas and its household quotas against fixed
 * values. It also checks that, for zero to six children, the household partner quota plus the
 * child quota times the number of children always makes 100.
 */
package ag.leonardo.core.api.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class QuotenUtilsTest {

  @Test
  void partnerAndChildQuotas() {
    assertEquals(39, QuotenUtils.getLeo17PartnerQuote(50, 2));
    assertEquals(13, QuotenUtils.getLeo17ChildQuote(50, 2));
    assertEquals(50, QuotenUtils.getLeo17PartnerQuote(50, 0));
    assertEquals(25.0, QuotenUtils.getHhPartnerQuote(1));
    assertEquals(31f, QuotenUtils.getHhPartnerQuote(0, 1));
  }

  @Test
  void householdQuotasAddUpToTheWholeForEveryChildCount() {
    for (int kinder = 0; kinder <= 6; kinder++) {
      assertEquals(100.0, QuotenUtils.getHhPartnerQuote(kinder) + kinder * QuotenUtils.getHhChildQuote(kinder), 1e-9);
    }
  }
}
