// Stand-in for Firebase Remote Config: not served on Maven Central; the error type its update listeners receive.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
    public FirebaseRemoteConfigException(String message) {
        super(message);
    }
}
