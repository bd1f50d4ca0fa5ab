/*
 * Shows a popup listing earnings rules, one bold line per string passed in. It also shows a link
 * to real-portrait verification, which is hidden once the session is verified. The link opens the
 * verification route and dismisses the popup, and the close icon only dismisses it.
 */
package com.melmeren.tk.common.dialog

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.DialogEarningsRuleBinding
import app.ui.helper.nonDoubleClick
import app.user.AppSession
import app.util.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView
import com.melmeren.tk.common.R
import router.RouteNavigator
import com.lxj.xpopup.XPopup

class EarningsRuleDialog(context: Context, val data: List<String>) : CenterPopupView(context) {

    private lateinit var binding: DialogEarningsRuleBinding


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_earnings_rule
    }

    private fun onRealHeaderClick(it: View) {
        // The navigation starts before dismiss(), so the verification page opens while this popup
        // is still closing.
        RouteNavigator.navigate("/user/realHeader")
        dismiss()
    }

    private fun onCloseClick(it: View) {
        dismiss()
    }


    override fun onCreate() {
        super.onCreate()
        binding = DialogEarningsRuleBinding.bind(popupImplView)
        with(binding.tvVerify) {
            paint.apply {
                // Assigning flags replaces every existing paint flag with underline only.
                // Anti-aliasing is then added back on the next line.
                flags = Paint.UNDERLINE_TEXT_FLAG
                isAntiAlias = true
            }
        }
        // Rows are added in list order beneath any views already in llContent. An empty list adds
        // no rows.
        for (i in data.indices) {
            val textView = TextView(context)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            textView.setTypeface(Typeface.DEFAULT_BOLD)
            textView.setTextColor(context.getColor(R.color.color_222222))
            textView.text = data[i]
            binding.llContent.addView(textView)
            // The cast relies on addView having just given the TextView default layout params from
            // llContent as a LinearLayout. That is why the top margin is set only after the view
            // is added.
            val layoutParams = textView.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin = ScreenUtils.dpToPx(8f)
            textView.layoutParams = layoutParams
        }
        // Once the session reports a verified real portrait, the whole verification row
        // disappears.
        if (AppSession.instance.isRealPortraitVerified) {
            binding.llVerify.visibility = View.GONE
        } else {
            binding.llVerify.visibility = View.VISIBLE
        }
        binding.tvVerify.nonDoubleClick {
            onRealHeaderClick(it)
        }
        binding.ivClose.nonDoubleClick {
            onCloseClick(it)
        }
    }

    companion object {
        fun show(context: Context, data: List<String>) {
            XPopup.Builder(context).asCustom(EarningsRuleDialog(context, data)).show()
        }
    }

}
