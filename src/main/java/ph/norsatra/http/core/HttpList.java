/*
 * Marker interface that extends HttpCollection and adds no members.
 */
package ph.norsatra.http.core;

public interface HttpList extends HttpCollection {

}
