package norterex;

import org.jetbrains.annotations.Nullable;

/**
 * A password that the settings files store only in encrypted form.
 */
public final class EncryptedPassword {

  private String password;

  EncryptedPassword(@Nullable String password) {
    this.password = password;
  }

  @Nullable
  public String getPassword() {
    return password;
  }

  public void setPassword(@Nullable String password) {
    this.password = password;
  }
}
