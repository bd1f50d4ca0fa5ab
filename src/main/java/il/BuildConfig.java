package il;

public final class BuildConfig {

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.simple.spiderman.utils";
    public static final String BUILD_TYPE = "release";
}
