/*
 * Holds a receiver that forwards every broadcast it gets to a replaceable listener. Nothing here
 * registers the receiver, so whoever registers it decides which actions reach it.
 */
package battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Passes the battery and power broadcasts its receiver gets on to the listener. */
public class BatteryMonitor {
    public final Context context;
    public BatteryListener listener;
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The listener may be set or cleared at any time; while it is null, incoming
            // broadcasts are dropped.
            if (listener != null) {
                listener.onBatteryEvent(intent);
            }
        }
    };

    public BatteryMonitor(Context context) {
        this.context = context;
    }

    public interface BatteryListener {
        /**
         * The default body does nothing, so an implementation needs no override.
         */
        default void onBatteryEvent(Intent intent) {
        }
    }
}
