/*
 * Single-method callback that is handed one Msg per call.
 */
package ph.norsatra.customim.core;

import ph.norsatra.customim.bean.Msg;

public interface MessageListener {
    public void onMessage(Msg newMsg);
}
