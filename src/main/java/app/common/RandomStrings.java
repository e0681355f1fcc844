/*
 * Builds strings of the given length from digits and A–Z, each of the 36 characters drawn
 * uniformly from a shared SecureRandom.
 */
package app.common;

import java.security.SecureRandom;
import java.util.Random;

public class RandomStrings {

  public static final Random random = new SecureRandom();

  public static String randomAlphanumeric(int count) {
    char[] chars = new char[count];
    for (int i = 0; i < count; i++) {
      chars[i] = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(random.nextInt(36));
    }
    return new String(chars);
  }
}
