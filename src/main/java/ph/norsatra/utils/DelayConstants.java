/*
 * Shared, mutable delay values: 200, 300 and 500.
 */
package ph.norsatra.utils;

public class DelayConstants {

	public static int shortDelay = 200;
	public static int mediumDelay = 300;
	public static int longDelay = 500;
}
