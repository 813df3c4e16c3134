/*
 * Package-private empty class, declaring no members.
 */
package ph.norsatra.adapter;

class GoodsAdapterMarker {
}
