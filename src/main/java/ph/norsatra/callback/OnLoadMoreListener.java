/*
 * Single-method callback whose onRetry, taking no arguments, lets a caller request a retry.
 */
package ph.norsatra.callback;

public interface OnLoadMoreListener {
    
    void onRetry();
}
