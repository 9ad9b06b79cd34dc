/*
 * Callback pair: onSuccess receives a ConfigUpdate and onError a FirebaseRemoteConfigException.
 */
package app.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

public interface RemoteConfigCallback {
    void onSuccess(ConfigUpdate configs);
    void onError(FirebaseRemoteConfigException exception);
}
