/*
 * An activity with no code, opened by Start's tnc button.
 */
package weltalia.dailyodds.betunder;

import androidx.appcompat.app.AppCompatActivity;

public class Privacy extends AppCompatActivity {
}
