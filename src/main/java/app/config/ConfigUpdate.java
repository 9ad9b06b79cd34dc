package app.config;

import java.util.Set;

/**
 * The keys a remote config update changed, as delivered to RemoteConfigCallback.onSuccess.
 */
public class ConfigUpdate {
    private final Set<String> updatedKeys;

    public ConfigUpdate(Set<String> updatedKeys) {
        this.updatedKeys = updatedKeys;
    }

    public Set<String> getUpdatedKeys() {
        return updatedKeys;
    }
}
