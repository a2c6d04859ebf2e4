/*
 * Checks that Start is the app's launcher screen and that each of its buttons waits on a loading
 * dialog before opening its target. The launch test finds an action bar, both buttons, and an
 * AdView as the first child of the banner container. Online, a click shows a dialog, and exactly
 * 2000 ms later the dialog is closed and MainActivity or Privacy is started. Offline, every click
 * only toasts, and nothing opens even after the delay has passed.
 */
package weltalia.dailyodds.betunder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensStartWithButtonsAndBanner() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(Start.class.getName(), app.getPackageManager()
                .getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
        Start start = Robolectric.setupActivity(Start.class);
        assertNotNull(start.getSupportActionBar());
        assertNotNull(start.findViewById(R.id.proceed));
        assertNotNull(start.findViewById(R.id.tnc));
        assertTrue(((LinearLayout) start.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void onlineButtonsShowLoadingThenOpenTheirScreenAfterTwoSeconds() {
        opensAfterTwoSeconds(R.id.proceed, MainActivity.class);
        opensAfterTwoSeconds(R.id.tnc, Privacy.class);
    }

    /**
     * Each call builds its own Start, so an intent started by an earlier button can't be read as
     * this one's.
     */
    private void opensAfterTwoSeconds(int button, Class<?> screen) {
        Start start = Robolectric.setupActivity(Start.class);
        start.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // One millisecond short of the delay, nothing has started yet.
        ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(start).getNextStartedActivity());
        // This brings the total to 2000 ms, the moment the dialog closes and the screen opens.
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
        assertEquals(screen.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineButtonsToastAndOpenNothing() {
        // With no active network, Inter reports offline for the screen.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Start start = Robolectric.setupActivity(Start.class);
        start.findViewById(R.id.proceed).performClick();
        start.findViewById(R.id.tnc).performClick();
        // Waits past the two-second delay to show that no launch was queued.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Two toasts, one per clicked button.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Error in connecting to the internet", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(start).getNextStartedActivity());
    }
}
