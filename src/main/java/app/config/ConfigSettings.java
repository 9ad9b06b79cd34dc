/*
 * Holds two fetch settings in seconds, an interval and a timeout, which cannot change once built;
 * SettingsBuilder collects the values and build copies them into the private constructor.
 */
package app.config;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public class ConfigSettings {
    private final long fetchIntervalSeconds;
    private final long fetchTimeoutSeconds;

    public long getFetchIntervalSeconds() {
        return fetchIntervalSeconds;
    }

    public long getFetchTimeoutSeconds() {
        return fetchTimeoutSeconds;
    }

    private ConfigSettings(SettingsBuilder builder) {
        this.fetchIntervalSeconds = builder.fetchIntervalSeconds;
        this.fetchTimeoutSeconds = builder.fetchTimeoutSeconds;
    }

    public static class SettingsBuilder {
        /**
         * The interval defaults to 60 seconds and build passes it through unchanged.
         */
        private long fetchIntervalSeconds = 60L;
        /**
         * The timeout defaults to the Firebase Remote Config minimum fetch interval constant.
         */
        private long fetchTimeoutSeconds = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

        public ConfigSettings build() {
            return new ConfigSettings(this);
        }

        public SettingsBuilder setFetchTimeoutSeconds(long fetchTimeoutSeconds) {
            // A negative value throws IllegalArgumentException and leaves the builder unchanged;
            // zero is accepted.
            if (fetchTimeoutSeconds < 0) {
                throw new IllegalArgumentException(
                        "Minimum interval between fetches has to be a non-negative number. "
                                + fetchTimeoutSeconds + " is an invalid argument");
            }

            this.fetchTimeoutSeconds = fetchTimeoutSeconds;
            // Returns the builder so calls can be chained before build.
            return this;
        }
    }
}
