// Stand-in for the camera library (CameraX): no camera device here. The library's configuration:
// options read by key, with a default when the option is not set.
package cameracore;

import java.util.Map;

public final class CameraSetup {
    public static final Option<Integer> MIN_LOG_LEVEL_OPTION = new Option<>("camerax.core.appConfig.minimumLoggingLevel");

    private final Config config;

    public CameraSetup(Config config) {
        this.config = config;
    }

    public Config getConfig() {
        return config;
    }

    /** Supplies the configuration; the provider's cameraXConfig. */
    public interface Provider {
        CameraSetup getCameraXConfig();
    }

    public static final class Option<T> {
        public final String id;

        public Option(String id) {
            this.id = id;
        }
    }

    public static final class Config {
        private final Map<Option<?>, Object> values;

        public Config(Map<Option<?>, Object> values) {
            this.values = values;
        }

        @SuppressWarnings("unchecked")
        public <T> T getOption(Option<T> option, T valueIfMissing) {
            return values.containsKey(option) ? (T) values.get(option) : valueIfMissing;
        }
    }
}
