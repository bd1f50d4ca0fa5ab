/*
 * Inflates the subclass's layout once, on the first read of contentView, and sets it as the
 * dialog's content in onCreate. From then on subclasses can reach their views through contentView.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

/**
 * 以布局 [getLayoutId] 为内容的 Dialog；onCreate 之后可用 [contentView]
 */
abstract class BaseDialog(context: Context) : Dialog(context) {

    val contentView: View by lazy { LayoutInflater.from(context).inflate(getLayoutId(), null) }

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(contentView)
    }
}
