/*
 * Compile-time constants for a release build with debugging off: package identifiers, build type,
 * an empty flavor, and the version code and name.
 */
package securebase;

public final class SecureBaseBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.huawei.secure.android.common.base";
  /**
   * Deprecated, and it holds the same value as APPLICATION_ID.
   */
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.huawei.secure.android.common.base";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10105310;
  public static final String VERSION_NAME = "1.1.5.310";
}
