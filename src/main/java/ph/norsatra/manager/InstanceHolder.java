/*
 * Holds the single PrefsManager, built when this class is first initialized by getInstance.
 */
package ph.norsatra.manager;

class InstanceHolder {
	public static final PrefsManager instance = new PrefsManager();
}
