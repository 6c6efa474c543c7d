/*
 * Hands out one settings object per area, from Git and SSH to comparing, proxies and opening
 * files, and has one setter, for the stack trace flag.
 */
package norterex;

/**
 * The global settings the rest of the application reads.
 */
public interface GlobalSettings {

  void setSendStacktraces2(boolean send);

  GitLogSettings getLogSettings();

  DateFormatSettings getDateFormatSettings();

  CompareSettings getDefaultViewSettings();

  GitSettings getGitSettings();

  com.syntevo.dvcs.transport.ssh.SshSettings getSshSettings();

  TextComponentSettings getGlobalTextComponentSettings();

  ComparePreviewSettings getComparePreviewSettings();

  ProxySettings getProxySettings();

  BaseCompareSettings getCompareSettings();

  ConflictSolverSettings getConflictSolverSettings();

  OpenSettings getOpenSettings();

  /**
   * The proxy password is handed out as an EncryptedPassword, not as a plain string.
   */
  EncryptedPassword getProxyPassword();

  boolean shouldSendStacktraces();

  String getMachineId();
}
