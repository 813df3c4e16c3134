/*
 * Empty marker class that declares no fields or methods.
 */
package ph.norsatra.adapter;

class PlaceholderHolder2 {
}
