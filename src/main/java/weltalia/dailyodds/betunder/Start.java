/*
 * Entry screen with a banner ad and two buttons. When Inter reports online, each button shows an
 * indeterminate "Loading..." dialog for 2000 ms and then opens MainActivity or Privacy; offline
 * taps only show a toast. Both buttons share one dialog field, which showProgressDialog sets and
 * removeProgressDialog dismisses and clears.
 */
package weltalia.dailyodds.betunder;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class Start extends AppCompatActivity {

    private ProgressDialog progressDialog;

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // Instantiate an AdView view
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);
        adView.loadAd();

        Button proceed = findViewById(R.id.proceed);
        Button tnc = findViewById(R.id.tnc);

        proceed.setOnClickListener(view -> {
            if(Inter.getInstance(Start.this).isOnline()) {
                showProgressDialog();
                // Handler() with no argument binds to the calling thread's looper, here the main
                // thread, so the delayed callback may touch the UI. This screen is not finished,
                // so Back returns to it.
                new Handler().postDelayed(() -> {
                    removeProgressDialog(); // call removeProgressDialog function to remove the Dialog
                    startActivity(new Intent(Start.this,MainActivity.class));
                }, 2000);
            } else {
                Toast.makeText(this, "Error in connecting to the internet", Toast.LENGTH_SHORT).show();
            }
        });
        tnc.setOnClickListener(view -> {
            if(Inter.getInstance(Start.this).isOnline()) {

                showProgressDialog();
                new Handler().postDelayed(() -> {
                    removeProgressDialog(); // call removeProgressDialog function to remove the Dialog
                    startActivity(new Intent(Start.this,Privacy.class));
                }, 2000);

            } else
                Toast.makeText(this, "Error in connecting to the internet", Toast.LENGTH_SHORT).show();

        });

    }

    private void showProgressDialog() {
        // Each call overwrites the field, so removeProgressDialog can reach only the most recently
        // shown dialog.
        progressDialog = ProgressDialog.show(this, "", "Loading...", true);
    }

    private void removeProgressDialog() {
        // Clearing the field after dismissal makes a second call do nothing.
        if(progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    // Destroy the ad before close
    @Override
    protected void onDestroy() {
        // Releases the ad view created in onCreate before the Activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
