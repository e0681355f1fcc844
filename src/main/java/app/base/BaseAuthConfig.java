/*
 * Passes the given options unchanged to the AuthConfig constructor.
 */
package app.base;

import core.ConfigOptions;

import config.AuthConfig;

public class BaseAuthConfig extends AuthConfig {
    public BaseAuthConfig(ConfigOptions options) {
        super(options);
    }
}
