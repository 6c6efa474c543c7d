/*
 * Fixed set of named action values built on StringEnum; the private constructor keeps these three
 * as the only instances.
 */
package norterex;

public final class UpgradeAction extends StringEnum {

	public static final UpgradeAction DOWNLOAD = new UpgradeAction("download");
	public static final UpgradeAction REPORT = new UpgradeAction("report");
	public static final UpgradeAction NONE = new UpgradeAction("none");

	private UpgradeAction ( String name ) {
		super(name);
	}
}
