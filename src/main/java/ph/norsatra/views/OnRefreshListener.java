/*
 * No-argument callback. GuideClickListener calls it when the guide is clicked, before the guide is
 * hidden if the guide closes on click.
 */
package ph.norsatra.views;

public interface OnRefreshListener {
    void onClick();
}
