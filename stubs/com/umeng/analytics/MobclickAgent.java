// Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent: the served SDK does not load
// under Robolectric, so events are only written to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Counts named user events; here each event is logged.
 */
public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", "event " + eventId);
    }
}
