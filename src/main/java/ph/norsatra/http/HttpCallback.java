package ph.norsatra.http;

/**
 * Receives the reply text of a request started by Utils.syncHttps.
 */
public interface HttpCallback {
	/**
	 * result is the raw reply text; parsing it is up to the implementer.
	 */
	void onResult(String result);
}
