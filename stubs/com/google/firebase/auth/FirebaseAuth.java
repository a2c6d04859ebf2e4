// Stand-in for Firebase Authentication, which is not served here: email and password accounts kept
// in memory, answered through the real play-services Task.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();
    private final Map<String, FirebaseUser> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /**
     * Tasks here come back already complete and failures are plain Exceptions, unlike Firebase,
     * which answers later, raises typed exceptions and rejects passwords under six characters.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if(users.containsKey(email)) {
            return Tasks.forException(new Exception("The email address is already in use"));
        }
        users.put(email, new FirebaseUser(UUID.randomUUID().toString()));
        passwords.put(email, password);
        return signInWithEmailAndPassword(email, password);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if(!users.containsKey(email) || !passwords.get(email).equals(password)) {
            return Tasks.forException(new Exception("Wrong email or password"));
        }
        return Tasks.forResult(new AuthResult(users.get(email)));
    }

    public Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(String email) {
        return Tasks.forResult(new SignInMethodQueryResult(users.containsKey(email)
                ? Collections.singletonList("password") : Collections.<String>emptyList()));
    }
}
