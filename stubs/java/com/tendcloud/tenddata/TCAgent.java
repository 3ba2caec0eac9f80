/* Plain stand-in for TalkingData analytics (com.tendcloud.tenddata), not the library: only the members this project calls. */
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Records each event in {@link #events} and sends nothing. */
public class TCAgent {
    /** One recorded event. */
    public static class Event {
        public final String id;
        public final String label;
        public final Map<String, Object> params;

        Event(String id, String label, Map<String, Object> params) {
            this.id = id;
            this.label = label;
            this.params = params;
        }
    }

    /** Every event of this process, oldest first; tests read and clear it. */
    public static final List<Event> events = new CopyOnWriteArrayList<>();

    public static void onEvent(Context context, String id, String label, Map<String, ?> params) {
        events.add(new Event(id, label, params == null ? null : new HashMap<String, Object>(params)));
    }
}
