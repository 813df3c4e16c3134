/*
 * Declares one no-argument refresh operation for implementing classes to provide.
 */
package ph.norsatra.fragment;

public interface Refreshable {
	public void refresh();
}
