/*
 * Builds the two SettingsFormat variants. One seals secrets with AES-GCM under a key derived by
 * SHA-256 and logs problems; the other passes secrets through unchanged and routes problems to a
 * ProblemLog. The encrypted form is Base64 of a random 12-byte nonce followed by the ciphertext
 * and its 128-bit tag, so decrypt can split it apart without any stored length.
 */
package norterex;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SettingsFormats {

  private static final AppLogger LOG = Logs.getLogger("norterex.preferences");

  private SettingsFormats() {
  }

  /**
   * Secrets are encrypted with AES under the SHA-256 of the source's key; problems are logged.
   */
  public static SettingsFormat create(KeySource keySource) {
    return new SettingsFormat() {
      // The key source is read once, when the format is built. Its SHA-256 digest gives a 32-byte
      // key, so the cipher runs as AES-256.
      private final SecretKeySpec key = new SecretKeySpec(sha256(keySource.getKey()), "AES");

      @Override
      public String encrypt(String plain) throws SettingsException {
        try {
          // A fresh random nonce on each call means the same plain text encrypts differently each
          // time.
          byte[] iv = new byte[12];
          new SecureRandom().nextBytes(iv);
          Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
          cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
          byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
          // Example: 5 plain bytes give 21 cipher bytes (5 plus the 16-byte tag), stored as 33
          // bytes, or 44 Base64 characters.
          byte[] stored = Arrays.copyOf(iv, iv.length + encrypted.length);
          System.arraycopy(encrypted, 0, stored, iv.length, encrypted.length);
          return Base64.getEncoder().encodeToString(stored);
        } catch (GeneralSecurityException e) {
          throw new SettingsException("Cannot encrypt", e);
        }
      }

      @Override
      public String decrypt(String stored) throws SettingsException {
        try {
          byte[] bytes = Base64.getDecoder().decode(stored);
          Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
          cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, bytes, 0, 12));
          return new String(cipher.doFinal(bytes, 12, bytes.length - 12), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
          // Reached on bad Base64, input shorter than the nonce or tag, a wrong key or altered
          // data; the tag check makes the last two fail instead of returning garbage.
          throw new SettingsException("Cannot decrypt", e);
        }
      }

      @Override
      public void reportProblem(String problem) {
        LOG.warn(problem);
      }
    };
  }

  /**
   * Secrets are stored as they are; problems go to the log.
   */
  public static SettingsFormat create(ProblemLog log) {
    return new SettingsFormat() {
      @Override
      public String encrypt(String plain) {
        return plain;
      }

      @Override
      public String decrypt(String stored) {
        return stored;
      }

      @Override
      public void reportProblem(String problem) {
        log.addProblem(problem);
      }
    };
  }

  private static byte[] sha256(byte[] key) {
    try {
      return MessageDigest.getInstance("SHA-256").digest(key);
    } catch (GeneralSecurityException e) {
      // SHA-256 is a digest every Java platform must provide, so this path is not expected to run.
      throw new IllegalStateException(e);
    }
  }
}
