// Stand-in for ExpandableTextView's ExpandableStatusFix (MZCretin/ExpandableTextView, not served by
// Maven Central): a model that keeps its text's expand state, so a recycled row shows it again.
package com.ctetin.expandabletextviewlibrary.model

import com.ctetin.expandabletextviewlibrary.app.StatusType

interface ExpandableStatusFix {
    var status: StatusType
}
