// Stand-in for Firebase Authentication (a sign-in service, not rebuilt here): nobody is signed in
// unless a test's own call sets a user.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Firebase's own FirebaseAuth has no such setter.
     */
    public void setCurrentUser(FirebaseUser user) {
        currentUser = user;
    }
}
