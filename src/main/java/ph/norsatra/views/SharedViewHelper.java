package ph.norsatra.views;

/**
 * Holds the sliding row that is open at the moment, so a list can close it when it rebinds.
 */
public class SharedViewHelper {
    /**
     * Set when a row opens. It is cleared on close only if it still points to the row that is
     * closing.
     */
    public static SlidingItemView current;
}
