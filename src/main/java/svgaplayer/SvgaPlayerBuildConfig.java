/*
 * Compile-time constants for a release build with debugging off: application identifier, build
 * type, and version code and name.
 */
package svgaplayer;

public final class SvgaPlayerBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.opensource.svgaplayer";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
