/*
 * Collects an email, a password and its confirmation, checks them locally, then registers a new
 * Firebase account. The signup button's listener runs only when Inter reports online. isValidate
 * fills the Email and Password fields that checkEmail and Signup later read, so it must run first.
 * checkEmail asks Firebase for existing sign-in methods and calls Signup only when there are none.
 * Signup creates the account, signs in, writes the email and uid under Users/<uid> and opens
 * LogIn, while a banner ad lives from onCreate to onDestroy.
 */
package weltalia.dailyodds.betunder;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SignUpB extends AppCompatActivity {

    private EditText email,password,cPassword;
    private FirebaseAuth mAuth;
    private ProgressDialog mProgress;
    /**
     * Trimmed input saved by isValidate; checkEmail and Signup read these rather than the
     * EditTexts, so they hold whatever was last validated.
     */
    private String Email,Password;

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_b);

        // Instantiate an AdView view
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);
        adView.loadAd();

        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        cPassword = findViewById(R.id.confirm_password);
        Button signup = findViewById(R.id.signup);

        mAuth = FirebaseAuth.getInstance();
        mProgress = new ProgressDialog(this);
        mProgress.setMessage("Signing up...");
        // Touching outside does not close the dialog; only the completion callbacks in Signup
        // dismiss it.
        mProgress.setCanceledOnTouchOutside(false);

        signup.setOnClickListener(view -> {

            if(Inter.getInstance(SignUpB.this).isOnline()) {

                // isValidate sets an error on every bad field before it returns, so the toast
                // appears alongside the field errors.
                if(isValidate()) {
                    checkEmail();
                }else {
                    Toast.makeText(SignUpB.this, "please fill any empty fields!", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(SignUpB.this, "Error in connecting to the internet", Toast.LENGTH_SHORT).show();
            }

        });

    }

    public void Signup() {
        mProgress.show();
        // The dialog covers only the account creation; it is dismissed on both outcomes before any
        // sign-in starts.
        mAuth.createUserWithEmailAndPassword(Email,Password)
                .addOnCompleteListener(task -> {
                    if(task.isSuccessful()) {

                        mProgress.dismiss();
                        // The created user is captured here; its uid keys the database record
                        // written after sign-in.
                        FirebaseUser user = task.getResult().getUser();
                        if(user!=null) {
                            // For sign in
                            mAuth.signInWithEmailAndPassword(Email, Password).addOnCompleteListener(task1 -> {
                                // Runs the database write once the sign-in task has ended.
                                if(task1.isComplete()) {

                                    //set user in firebase Database
                                    DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("Users");
                                    databaseReference.keepSynced(true);

                                    DatabaseReference currentUser = databaseReference.child(user.getUid());
                                    HashMap<String, String> dataMap = new HashMap<>();
                                    dataMap.put("email",Email);
                                    dataMap.put("uid",user.getUid());

                                    // Setting data as a HashMap
                                    currentUser.setValue(dataMap);

                                    // Finishing removes sign-up from the back stack, so Back from
                                    // LogIn does not return here.
                                    startActivity(new Intent(SignUpB.this,LogIn.class));
                                    finish();
                                }

                            });

                        } else {
                            Toast.makeText(this, "Network error", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        mProgress.dismiss();
                        Toast.makeText(this, "Network error", Toast.LENGTH_SHORT).show();
                    }

                });
    }

    private boolean isValidate() {

        // Every check runs even after one fails, so each bad field shows its own error at once.
        boolean flag = true;

        Email = email.getText().toString().trim();
        Password = password.getText().toString().trim();
        String ConfirmPass = cPassword.getText().toString().trim();

        if(Email.length() == 0) {
            email.setError("Enter Email");
            flag = false;
        } else {
            if(!Utility.isValidEmail(Email)) {
                email.setError("Please enter a valid Email Id");
                flag = false;
            }
        }
        if(Password.length() == 0) {
            password.setError("Enter Password");
            flag = false;
        } else {
            // The length counts the trimmed text: "  abcdefg " gives 7 characters and is rejected.
            if(Password.length() < 8) {
                password.setError("8 characters minimum!");
                flag = false;
            }
        }
        if(ConfirmPass.length() == 0) {
            cPassword.setError("Required");
            flag = false;
        } else {
            // Both values were trimmed, so "secret12 " and "secret12" match.
            if(!ConfirmPass.equals(Password)) {
                cPassword.setError("Password don't match");
                flag = false;
            }
        }
        return flag;
    }

    public void checkEmail() {
        // Sign up only if no account exists for this email yet
        mAuth.fetchSignInMethodsForEmail(Email)
                .addOnCompleteListener(task -> {
                    // A failed lookup stops here, and Signup is not reached.
                    if(!task.isSuccessful()) {
                        Toast.makeText(SignUpB.this, "Network error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // An empty list of sign-in methods means no account uses this email yet.
                    boolean check = !task.getResult().getSignInMethods().isEmpty();
                    if(!check)
                    {
                        Signup();
                    } else {
                        Toast.makeText(SignUpB.this, "Email already exist!", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // Destroy the ad before close
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private static class Utility {
        static boolean isValidEmail(String email) {
            Pattern p = Pattern.compile("^[\\w.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(email);
            return m.matches();
        }
    }
}
