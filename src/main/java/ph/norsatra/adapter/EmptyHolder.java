/*
 * Declares no fields or methods, so its instances carry no state.
 */
package ph.norsatra.adapter;

class EmptyHolder {
}
