/*
 * Declares no methods, so implementing it only adds a type that instanceof checks can test for.
 */
package ph.norsatra.marker;

public interface Marker
{

}
