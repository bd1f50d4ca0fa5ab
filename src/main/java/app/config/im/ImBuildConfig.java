/*
 * Holds compile-time constants for the im module's release build.
 */
package app.config.im;

public final class ImBuildConfig {
  public static final String applicationId = "com.example.app.im";
  public static final String buildType = "release";
  public static final boolean debug = false;
}
