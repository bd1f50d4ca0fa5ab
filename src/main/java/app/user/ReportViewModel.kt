/*
 * Creates its ReportRepository on the first report and publishes each report response into result,
 * which ReportManager observes from the current activity.
 */
package app.user

import com.melmeren.tk.common.base.BaseViewModel
import unnamed.MutableLiveData2

class ReportViewModel : BaseViewModel() {

    private val repository by lazy { ReportRepository() }
    val result = MutableLiveData2<Any>()


    fun report(
        targetId: String,
        type: Int
    ) {
        launch({
            repository.report(targetId, type)
        }, {
            result.setValue(it)
        })
    }

}
