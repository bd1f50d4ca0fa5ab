// Stand-in for SmartRefreshLayout 1.x's SpinnerStyle (com.scwang.smartrefresh, not served by Maven
// Central). Only the style the app uses.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
