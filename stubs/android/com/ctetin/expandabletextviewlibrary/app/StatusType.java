// Stand-in for ExpandableTextView's StatusType (MZCretin/ExpandableTextView, not served by Maven
// Central): whether a text shows in full or cut to its first lines.
package com.ctetin.expandabletextviewlibrary.app;

public enum StatusType {
    STATUS_EXPAND, STATUS_CONTRACT
}
