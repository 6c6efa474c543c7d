/*
 * A delay timer that, on timeout, asks its monitor to fire collected changes without forcing them.
 */
package norterex;

class ChangeTimer extends DelayTimer {
  final FileChangeMonitor monitor;

  ChangeTimer(FileChangeMonitor monitor, long delay, boolean daemon) {
    super(delay, daemon);
    this.monitor = monitor;
  }

  @Override
  protected void onTimeout() {
    monitor.fireChanges(false);
  }
}
