/*
 * Answers whether the device is online by asking the system connectivity service for its active
 * network; having no active network at all counts as offline.
 */
package weltalia.dailyodds.betunder;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network. One instance is shared by all screens.
 */
public class Inter {

    private static Inter instance;
    private Context context;

    public static Inter getInstance(Context context) {
        if(instance == null) {
            instance = new Inter();
        }
        // Each call swaps in the caller's application context rather than the screen itself, so
        // the kept instance never holds an activity.
        instance.context = context.getApplicationContext();
        return instance;
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
