/*
 * Package-private empty class; nothing is declared inside it.
 */
package ph.norsatra.adapter;

class SkuImageAdapterMarker {
}
