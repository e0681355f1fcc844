package core;

/**
 * The options an auth configuration is built from.
 */
public class ConfigOptions {
}
