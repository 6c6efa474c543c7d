/*
 * Cancelled when the monitor is cancelled or the resolver finds a name for the path; the lookup
 * runs only while the monitor is not cancelled.
 */
package norterex;

class OrCondition implements CancelMonitor {

    private final CancelMonitor monitor;
    private final PathMapper resolver;
    private final RepoPath path;

    OrCondition(CancelMonitor monitor, PathMapper resolver, RepoPath path) {
        this.monitor = monitor;
        this.resolver = resolver;
        this.path = path;
    }

    @Override
    public boolean isCancelled() {
        return monitor.isCancelled() || resolver.lookupName(path)!=null;
    }

}
