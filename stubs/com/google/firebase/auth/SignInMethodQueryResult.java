// Stand-in for Firebase Authentication, which is not served here: the ways an email can sign in.
package com.google.firebase.auth;

import java.util.List;

public class SignInMethodQueryResult {

    private final List<String> signInMethods;

    SignInMethodQueryResult(List<String> signInMethods) {
        this.signInMethods = signInMethods;
    }

    public List<String> getSignInMethods() {
        return signInMethods;
    }
}
