/*
 * Decides from a VersionBean whether to show the update dialog, show a latest-version toast or
 * just continue. fetchVersion loads the bean through UpdateRepo and posts it to result.
 * handleVersion calls next on each path that shows no dialog and hands next to the dialog
 * otherwise. Manual checks bypass the SpUtils.checkVersion gate that automatic prompts pass
 * through.
 */
package app.chatui

import androidx.activity.ComponentActivity
import app.util.SpUtils
import com.melmeren.tk.common.base.BaseViewModel
import com.melmeren.tk.common.dialog.UpdateDialog
import com.melmeren.tk.common.net.entity.VersionBean
import com.melmeren.tk.common.util.AppToast
import unnamed.MutableLiveData2

class UpdateViewModel : BaseViewModel() {
    val repo: UpdateRepo by lazy {
        UpdateRepo()
    }
    val result = MutableLiveData2<VersionBean>()
    fun handleVersion(activity: ComponentActivity, bean: VersionBean, isManual: Boolean, onUpdate: (VersionBean) -> Unit, next: () -> Unit) {
        if (!bean.version.isNullOrBlank()) {
            val flag = (isManual || SpUtils.checkVersion(bean.version, true))
            // Because && binds tighter than ||, isForce shows the dialog even when checkVersion
            // returns false or isUpdate is false.
            if (flag && bean.isUpdate || bean.isForce) {
                UpdateDialog.showDialog(activity, bean, next)
            } else if (isManual && !bean.isUpdate) {
                AppToast.show("当前已是最新版本")
                next()
            } else {
                next()
            }
            // Runs after whichever branch above was taken, whenever an update exists.
            if (bean.isUpdate) {
                onUpdate.invoke(bean)
            }
        }else if (isManual) {
                next()
                AppToast.show("当前已是最新版本")
        } else {
            next()
        }
    }

    fun showForceUpdate(activity: ComponentActivity, bean: VersionBean) {
        if (!bean.version.isNullOrBlank()) {
            val flag = SpUtils.checkVersion(bean.version, true)
            if (flag || bean.isForce) {
                UpdateDialog.showDialog(activity, bean)
            }
        }
    }

    fun checkUpdate(activity: ComponentActivity, bean: VersionBean, onUpdate: (VersionBean) -> Unit, ) {
        if (!bean.version.isNullOrBlank()) {
            // Called only for its effect inside SpUtils; its return value is ignored here.
            SpUtils.checkVersion(bean.version, true)
            if (bean.isUpdate) {
                onUpdate.invoke(bean)
            }
        }
    }


    fun fetchVersion() {
        launch({
            repo.getVersion()
        }, {
            result.value = it
        }
        )
    }
}
