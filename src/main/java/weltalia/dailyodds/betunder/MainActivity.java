/*
 * An activity with no code, opened by Start's proceed button.
 */
package weltalia.dailyodds.betunder;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
}
