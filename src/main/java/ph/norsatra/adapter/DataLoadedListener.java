/*
 * Receives loaded groups and, for each group, a list of child rows, all as key-value maps.
 */
package ph.norsatra.adapter;

import java.util.List;
import java.util.Map;

public interface DataLoadedListener {

    void onDataLoaded(List<Map<String, Object>> groups,
                      List<List<Map<String, Object>>> children);
}
