/*
 * Package-private empty class without any fields or methods.
 */
package ph.norsatra.adapter;

class SkuTextAdapterMarker {
}
