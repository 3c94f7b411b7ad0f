// Stand-in for the remote-config client; no server is reachable, so every fetch fails.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, Long> fetched = new HashMap<>(), active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() { return INSTANCE; }

    public Task<Void> fetch(long cacheExpirationSeconds) {
        return Tasks.forException(new Exception("remote config server unreachable"));
    }

    public synchronized boolean activateFetched() {
        if (fetched.isEmpty()) return false;
        active.clear();
        active.putAll(fetched);
        fetched.clear();
        return true;
    }

    public synchronized long getLong(String key) {
        Long v = active.get(key);
        return v == null ? 0L : v;
    }
}
