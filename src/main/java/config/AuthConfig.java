package config;

import core.ConfigOptions;

/**
 * An auth configuration: holds the options it was built from.
 */
public class AuthConfig {
    public final ConfigOptions options;

    public AuthConfig(ConfigOptions options) {
        this.options = options;
    }
}
