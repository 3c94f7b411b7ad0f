// Stand-in for the remote-config client; no server is reachable, so every fetch fails and nothing
// fetched is ever there to activate.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() { return INSTANCE; }

    public Task<Void> fetch(long cacheExpirationSeconds) {
        return Tasks.forException(new Exception("remote config server unreachable"));
    }

    public boolean activateFetched() { return false; }

    /** Nothing was activated, so every key has the default value 0. */
    public long getLong(String key) { return 0L; }
}
