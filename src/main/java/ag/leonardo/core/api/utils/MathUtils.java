package ag.leonardo.core.api.utils;

import ch.obermuhlner.math.big.BigDecimalMath;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * This is a substitute of mathematical methods in {@link Math} for scenarios where precision is needed.
 */
public final class MathUtils {

  private static final MathContext MATH_CONTEXT = MathContext.DECIMAL128;

  private static final int EXPONENT_BLOCK = 8;
  private static final int HALF_EXPONENT_BLOCK = EXPONENT_BLOCK / 2;
  /**
   * 8 * 8 + 1 = 65 is the largest exponent built by multiplication. Larger and negative whole
   * exponents go to Math.pow.
   */
  private static final int LARGEST_UNROLLED_EXPONENT = 8 * EXPONENT_BLOCK + 1;
  /**
   * One memo instance holds the last whole-exponent power and is shared by every caller of pow,
   * so it is only used under the class lock.
   */
  private static final LastPower LAST_POWER = new LastPower();

  private MathUtils() {
    // utility class
  }

  /**
   * Computes the value of {@code value} raised to the power of {@code exponent}; whole exponents are computed by
   * repeated multiplication instead of {@link Math#pow(double, double)}.
   */
  public static double pow(double value, double exponent) {
    // An exponent equal to 0.0 or -0.0 returns 1 before the memo is consulted, even for a NaN
    // base.
    if (exponent == 0) {
      return 1;
    }
    return isWholeNumber(exponent) && exponent == (int) exponent ? powOfWholeExponent(value, (int) exponent) : Math.pow(value, exponent);
  }

  /**
   * Tests if the given {@code testValue} is a whole number or has fractional part. If the value is {@link Double#NaN
   * NaN} or {@link Double#isInfinite(double)} the result will be {@code false}.
   *
   * @param testValue for which fractional part in needed
   * @return {@code true} if the given {@code testValue} is a whole number.
   */
  private static boolean isWholeNumber(double testValue) {
    // NaN fails the equality and infinities are excluded, so both go to Math.pow.
    return testValue == Math.floor(testValue) && !Double.isInfinite(testValue);
  }

  private static synchronized double powOfWholeExponent(double value, int exponent) {
    // With the same base and the exponent rising by one, each call costs a single multiplication:
    // from v^-3, one more call gives v^-2. Repeating the same call returns the stored result.
    if (LAST_POWER.continues(value, exponent)) {
      return LAST_POWER.multiplyOnce(value, exponent);
    } else if (LAST_POWER.repeats(value, exponent)) {
      return LAST_POWER.result();
    } else {
      LAST_POWER.startOver(value, exponent);
    }
    if (exponent < 0 || exponent > LARGEST_UNROLLED_EXPONENT) {
      return LAST_POWER.keep(Math.pow(value, exponent));
    }
    return LAST_POWER.keep(powByBlocksOfEight(value, exponent));
  }

  /**
   * Expects 0 to 65. For exponent 13: one block gives v^8, the remaining 5 > 4 adds v^4, and 1 is
   * left for v, so 8 + 4 + 1 = 13. A remainder of exactly 4 is left for the switch.
   */
  private static double powByBlocksOfEight(double value, int exponent) {
    double toTheSecond = value * value;
    double toTheFourth = toTheSecond * toTheSecond;
    int exp = exponent;
    double result = 1d;
    if (exp >= EXPONENT_BLOCK) {
      double squaredFourth = toTheFourth * toTheFourth;
      while (exp >= EXPONENT_BLOCK) {
        result *= squaredFourth;
        exp -= EXPONENT_BLOCK;
      }
    }
    if (exp > HALF_EXPONENT_BLOCK) {
      result *= toTheFourth;
      exp -= HALF_EXPONENT_BLOCK;
    }
    result *= switch (exp) {
      case 1 -> value;
      case 2 -> toTheSecond;
      case 3 -> value * toTheSecond;
      case 4 -> toTheFourth;
      default -> 1;
    };
    return result;
  }

  public static double log(double value) {
    // BigDecimal.valueOf throws NumberFormatException for NaN or infinite input instead of
    // yielding NaN.
    return BigDecimalMath.log(BigDecimal.valueOf(value), MATH_CONTEXT).doubleValue();
  }

  /**
   * Sums the integers m to n inclusive. For m = 3, n = 5: 3 * 3 + sumOneToN(2) = 9 + 3 = 12. n = m
   * - 1 gives 0. Uses int arithmetic throughout.
   */
  public static int sumM2N(int m, int n) {
    return (n + 1 - m) * m + sumOneToN(n - m);
  }

  private static int sumOneToN(int n) {
    // (n + 1) * n is always even, so the division is exact.
    return (n + 1) * n / 2;
  }

  /**
   * The method extracts fractional part of the {@code testValue}
   *
   * <pre>
   * getFractionalPart(126.0) = 0.0
   * getFractionalPart(-3.29) = -0.29
   * </pre>
   *
   * @param testValue for which fractional part in needed
   * @return fractional part
   */
  public static double getFractionalPart(double testValue) {
    // valueOf goes through the decimal string, so -3.29 leaves exactly -0.29. toBigInteger
    // truncates toward zero, so the sign follows the input.
    BigDecimal value = BigDecimal.valueOf(testValue);
    return value.subtract(new BigDecimal(value.toBigInteger())).doubleValue();
  }

  /**
   * Tests if the given {@code testValue} is a whole number or has fractional part.
   *
   * @param testValue {@link Double} number to check ({@code null} will fail)
   * @return {@code true} if the given {@code testValue} is a whole number.
   */
  public static boolean isInteger(Double testValue) {
    return getFractionalPart(testValue.doubleValue()) == 0.0d;
  }

  /**
   * @param number to check for NaN
   * @return NULL if {@link Float#isNaN(float) number is NaN}, {@code number} otherwise
   */
  public static Float newFloat(float number) {
    // In this class NaN as a float and null as a Float both mean "no value".
    return Float.isNaN(number) ? null : number;
  }

  /**
   * @param total current total
   * @param plus to be added
   * @return the new {@code total}
   */
  public static float addFloat(float total, float plus) {
    // An absent operand is skipped; with both absent the result stays NaN.
    if (isAbsent(plus)) {
      return total;
    }
    if (isAbsent(total)) {
      return plus;
    }
    return total + plus;
  }

  /**
   * @param total current total
   * @param plus to be added
   * @return the new {@code total}
   */
  public static float addFloat(float total, Float plus) {
    if (isAbsent(plus)) {
      return total;
    }
    if (isAbsent(total)) {
      return plus;
    }
    return total + plus;
  }

  /**
   * @param total current total
   * @param plus to be added
   * @return the new {@code total}
   */
  public static Float addFloat(Float total, Float plus) {
    if (isAbsent(plus)) {
      return total;
    }
    if (isAbsent(total)) {
      return plus;
    }
    // A sum that becomes NaN, for example infinity plus negative infinity, is returned as null.
    return newFloat(total + plus);
  }

  public static float toFloat(Object value) {
    Float floatValue = floatValue(value);
    return floatValue == null ? Float.NaN : floatValue;
  }

  public static Float floatValue(Object value) {
    try {
      return switch (value) {
        case String string -> Float.valueOf(string);
        case Number number -> number.floatValue();
        // case null is needed because a pattern switch throws NullPointerException on a null
        // selector without it. Unparseable strings and other types give null.
        case null, default -> null;
      };
    } catch (NumberFormatException ignore) {
      return null;
    }
  }

  public static float subtractFloat(float value1, float value2) {
    if (isAbsent(value1)) {
      return isAbsent(value2) ? Float.NaN : -value2;
    }
    if (isAbsent(value2)) {
      return value1;
    }
    return value1 - value2;
  }

  public static Float subtractFloat(Float value1, Float value2) {
    // Only null counts as absent here; NaN operands propagate, unlike the float overload.
    if (value1 == null) {
      return value2 == null ? null : Float.valueOf(-value2);
    }
    if (value2 == null) {
      return value1;
    }
    return value1 - value2;
  }

  public static Number subtractNumbers(Number value1, Number value2) {
    if (value1 == null) {
      return value2 == null ? null : Float.valueOf(-value2.floatValue());
    }
    if (value2 == null) {
      return value1;
    }
    // The result is a Float when computed, but value1 keeps its own Number type when value2 is
    // null.
    return value1.floatValue() - value2.floatValue();
  }

  public static float addNumber(float total, Number plus) {
    if (plus == null) {
      return total;
    }
    if (isAbsent(total)) {
      return plus.floatValue();
    }
    return total + plus.floatValue();
  }

  public static Number addNumber(Number operand1, Number operand2) {
    if (operand2 == null) {
      return operand1;
    }
    if (operand1 == null) {
      return operand2;
    }
    return operand1.floatValue() + operand2.floatValue();
  }

  public static float addNumber(Object operand1, Object operand2) {
    // A lone operand goes through toFloat and may be a numeric String. Two non-null operands must
    // both be Numbers or the cast throws. Two nulls give NaN.
    if (operand2 == null) {
      return toFloat(operand1);
    }
    if (operand1 == null) {
      return toFloat(operand2);
    }
    return ((Number) operand1).floatValue() + ((Number) operand2).floatValue();
  }

  private static boolean isAbsent(float value) {
    return Float.isNaN(value);
  }

  private static boolean isAbsent(Float value) {
    return value == null || Float.isNaN(value);
  }

  private static final class LastPower {

    private double base;
    private double exponent;
    /**
     * Initial state base 0, exponent 0, result 1 makes a first pow(0, 1) count as a continuation,
     * and it correctly yields 0.
     */
    private double result = 1d;

    private boolean continues(double value, int exponent) {
      return value == base && exponent == this.exponent + 1d;
    }

    private boolean repeats(double value, int exponent) {
      return value == base && exponent == this.exponent;
    }

    private double multiplyOnce(double value, int exponent) {
      this.exponent = exponent;
      result *= value;
      return result;
    }

    private void startOver(double value, int exponent) {
      base = value;
      this.exponent = exponent;
    }

    private double keep(double newResult) {
      result = newResult;
      return newResult;
    }

    private double result() {
      return result;
    }
  }
}
