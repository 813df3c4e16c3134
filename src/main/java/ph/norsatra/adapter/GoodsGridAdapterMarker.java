/*
 * Package-private empty class; it has no members.
 */
package ph.norsatra.adapter;

class GoodsGridAdapterMarker {
}
