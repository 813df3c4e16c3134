/*
 * Empty class with no fields or methods.
 */
package ph.norsatra.adapter;

class PlaceholderHolder {
}
