package ch.tkl.sudoku.model;

/**
 * Implementation of the base85 encoding.
 *
 */
public class Base85 {

  /**
   * MAX_INT = 85 * QUOT_INT and MAX_LONG = 85 * QUOT_LONG, so subtracting them leaves the
   * remainder mod 85 unchanged.
   */
  private static final int  MAX_INT    = 2140225625;
  private static final int  QUOT_INT   = 25179125;

  private static final long MAX_LONG   = 106026487315L;
  private static final long QUOT_LONG  = 1247370439L;

  /**
   * Encode an integer value with base85
   *
   * @param i
   *          the value to encode
   * @return the encoded String
   */
  public static String encode(int i) {
    // Digits are the chars 33 ('!') to 117, most significant first; zero gives "!".
    StringBuilder sb = new StringBuilder();
    if (i == 0) {
      return "!";
    }
    doEncode(sb, i);
    return sb.toString();
  }

  private static void doEncode(StringBuilder sb, int i) {
    if (i == 0) {
      return;
    }
    int rem, val;
    // A negative value is encoded as its unsigned 32-bit value: the subtractions wrap past zero
    // exactly once, and correct adds back the quotient they removed. So -1 is encoded as
    // 4294967295.
    if (i <= 0) {
      int correct = 0;
      while (i < 0) {
        i -= MAX_INT;
        correct += QUOT_INT;
      }
      rem = i % 85;
      val = i / 85 + correct;
    } else {
      rem = i % 85;
      val = i / 85;
    }
    doEncode(sb, val);
    sb.append((char) (rem + 33));
  }

  /**
   * Encode a long value with base85
   *
   * @param l
   *          the value to encode
   * @return the encoded String
   */
  public static String encode(long l) {
    StringBuilder sb = new StringBuilder();
    if (l == 0) {
      return "!";
    }
    doEncode(sb, l);
    return sb.toString();
  }

  private static void doEncode(StringBuilder sb, long i) {
    if (i == 0) {
      return;
    }
    long rem, val;
    // Same as the int case, giving the unsigned 64-bit value.
    if (i <= 0) {
      long correct = 0;
      while (i < 0) {
        i -= MAX_LONG;
        correct += QUOT_LONG;
      }
      rem = i % 85;
      val = i / 85 + correct;
    } else {
      rem = i % 85;
      val = i / 85;
    }
    doEncode(sb, val);
    sb.append((char) (rem + 33));
  }

}
