/*
 * Lets the user pick several entries from a list loaded by Repository().listBodyParts, starting
 * from the selection passed in under EXTRA_TEXT. The list is loaded once in initData. Each row's
 * selected state mirrors whether its text is in selected. The right title button returns selected
 * as a string ArrayList with RESULT_OK.
 */
package com.melmeren.tk.mine.ui.edit.detail.view

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.mine.binding.SelectTagBinding
import app.ui.helper.launch
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.mine.R
import repository.Repository

/**
 * 身材标签：列出身体部位（/user/info/listBodyPart）供多选，保存时把选中的部位交回编辑资料页
 */
class SelectTagActivity : BaseActivity<SelectTagBinding>() {

    /**
     * The selection is held by text, not position, so an entry that was passed in but is missing
     * from the loaded list is still returned.
     */
    private val selected = mutableListOf<String>()

    override fun createBinding(): SelectTagBinding = SelectTagBinding.inflate(layoutInflater)

    override fun initView() {
        binding.titleBar.setTitle(intent.getStringExtra(EXTRA_TITLE).orEmpty())
        selected.addAll(intent.getStringArrayListExtra(EditorActivity.EXTRA_TEXT).orEmpty())
    }

    override fun initData() {
        // EXTRA_TYPE falls back to 1 when it is absent. A failed load only shows the message and
        // leaves the list empty.
        lifecycleScope.launch({ Repository().listBodyParts(intent.getIntExtra(EXTRA_TYPE, 1)) }, {
            if (it.isSuccess) showParts(it.data.orEmpty()) else AppToast.show(it.msg)
        })
    }

    private fun showParts(parts: List<String>) {
        binding.rvTag.setData(parts)
        parts.forEachIndexed { index, part ->
            binding.rvTag.getChildAt(index).apply {
                setBackgroundResource(R.drawable.selector_tag_select)
                isSelected = part in selected
                setOnClickListener {
                    // remove returns false when the part was not chosen, so one tap toggles it
                    // either way.
                    if (!selected.remove(part)) selected.add(part)
                    isSelected = part in selected
                }
            }
        }
    }

    override fun initListener() {
        binding.titleBar.setRightMoreClick {
            setResult(RESULT_OK, Intent().putStringArrayListExtra(EditorActivity.EXTRA_TEXT, ArrayList(selected)))
            finish()
        }
    }

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_TYPE = "displayType"
    }
}
