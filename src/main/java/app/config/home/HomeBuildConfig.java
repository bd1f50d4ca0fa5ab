/*
 * Holds compile-time constants for the home module's release build.
 */
package app.config.home;

public final class HomeBuildConfig {
  public static final String applicationId = "com.example.app.home";
  public static final String buildType = "release";
  public static final boolean debug = false;
}
