/*
 * Declares constant integer IDs, which code can read without creating an instance.
 */
package android.support.transition;

public final class R$id {
    public static final int transition_current_scene = 2131558412;
    public static final int transition_scene_layoutid_cache = 2131558413;
}
