// Stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics), part of the served Umeng common
// SDK that cannot load on a JVM (see UMConfigure): a plain stand-in that lets the code run. Page
// statistics go to Umeng's servers, so only the collection mode is kept.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode { AUTO }

    private static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
