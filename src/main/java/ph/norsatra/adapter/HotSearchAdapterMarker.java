/*
 * Package-private empty class with no declared fields or methods.
 */
package ph.norsatra.adapter;

class HotSearchAdapterMarker {
}
