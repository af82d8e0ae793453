/*
 * An empty final class that declares no fields or methods and cannot be subclassed.
 */
package app.config;

public final class ConfigModule {}
