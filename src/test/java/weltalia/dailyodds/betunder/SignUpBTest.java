/*
 * Drives the sign-up screen under Robolectric, covering the whole path from the form to the stored
 * account. The signUp helper builds a fresh screen, fills its email, password and confirmation
 * fields, clicks sign-up, and only then lets the main looper run. Tests check where each case
 * ends: a new account lands under Users/uid and opens LogIn; a taken email, a bad form or being
 * offline each stop with a toast or field errors and open nothing.
 */
package weltalia.dailyodds.betunder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SignUpBTest {

    private SignUpB signUp(String email, String password, String confirmation, String... registeredMeanwhile) {
        SignUpB screen = Robolectric.setupActivity(SignUpB.class);
        field(screen, R.id.email).setText(email);
        field(screen, R.id.password).setText(password);
        field(screen, R.id.confirm_password).setText(confirmation);
        screen.findViewById(R.id.signup).performClick();
        // Play-services Task listeners are posted to the main looper, so an email registered here
        // exists before the screen's pending callbacks run, but after the click started them.
        for (String other : registeredMeanwhile) register(other);
        // Runs the queued callbacks, so every assertion after this sees the sign-up flow already
        // finished.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static EditText field(SignUpB screen, int id) {
        return screen.findViewById(id);
    }

    private static void register(String email) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret123");
    }

    @Test
    public void newAccountIsStoredUnderItsUidAndOpensLogIn() {
        SignUpB screen = signUp("ann@example.com", "secret123", "secret123");
        assertEquals(LogIn.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // Works only because the stub auth completes its Task at once, which makes getResult safe
        // to call without waiting.
        String uid = FirebaseAuth.getInstance().signInWithEmailAndPassword("ann@example.com", "secret123")
                .getResult().getUser().getUid();
        // The record is read back as a Map, so it must hold both an email and a uid entry.
        Map<?, ?> record = (Map<?, ?>) FirebaseDatabase.getInstance().getReference().child("Users").child(uid).getValue();
        assertEquals("ann@example.com", record.get("email"));
        assertNotNull(record.get("uid"));
    }

    @Test
    public void registeredEmailIsRefused() {
        register("bob@example.com");
        SignUpB screen = signUp("bob@example.com", "secret123", "secret123");
        // The taken email is refused before any loading dialog appears.
        assertEquals("Email already exist!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void badFormMarksEveryBadField() {
        SignUpB screen = signUp("", "", "");
        assertEquals("Enter Email", field(screen, R.id.email).getError().toString());
        assertEquals("Enter Password", field(screen, R.id.password).getError().toString());
        assertEquals("Required", field(screen, R.id.confirm_password).getError().toString());
        // The padded password " abc1234 " is 9 characters but 7 once trimmed, and it still gets
        // the 8-character error, so the password is trimmed before its length is checked; the
        // confirmation "abc12345" then differs from it.
        screen = signUp("cy@example", " abc1234 ", "abc12345");
        assertEquals("Please enter a valid Email Id", field(screen, R.id.email).getError().toString());
        assertEquals("8 characters minimum!", field(screen, R.id.password).getError().toString());
        assertEquals("Password don't match", field(screen, R.id.confirm_password).getError().toString());
        assertEquals("please fill any empty fields!", ShadowToast.getTextOfLatestToast());
        // A failed form never shows the loading dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void offlineShowsNoFieldErrors() {
        // With no active network, Inter reports offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SignUpB screen = signUp("", "", "");
        assertEquals("Error in connecting to the internet", ShadowToast.getTextOfLatestToast());
        // Connectivity is checked before the form, so even empty fields get no error.
        assertNull(field(screen, R.id.email).getError());
    }

    @Test
    public void failedCreationDismissesDialogAndToasts() {
        SignUpB screen = signUp("dan@example.com", "secret123", "secret123", "dan@example.com");
        // That failure is toasted as "Network error", whatever its cause.
        assertEquals("Network error", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
