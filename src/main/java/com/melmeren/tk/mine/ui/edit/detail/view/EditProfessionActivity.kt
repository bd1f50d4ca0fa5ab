/*
 * Career picker that returns its choice the way EditNicknameActivity does, under
 * EditorActivity.EXTRA_TEXT. Each text change searches careers with the trimmed text and fills the
 * list with the results, and an empty text clears it. A tapped result, or the typed text from the
 * title bar's right action, is sent back and the page closes.
 */
package com.melmeren.tk.mine.ui.edit.detail.view

import android.content.Intent
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.mine.binding.ActivityEditProfessionBinding
import app.mine.binding.ItemProfessionSearchBinding
import app.ui.helper.launch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.mine.R
import repository.Repository

/**
 * 职业：输入时搜索职业（/user/career/search），点选结果或保存输入的文字，交回编辑资料页保存
 */
class EditProfessionActivity : BaseActivity<ActivityEditProfessionBinding>() {

    /**
     * Rows are plain strings bound to item_profession_search.
     */
    private val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_profession_search) {
        override fun convert(holder: BaseViewHolder, item: String) {
            ItemProfessionSearchBinding.bind(holder.itemView).professionTv.text = item
        }
    }

    override fun createBinding(): ActivityEditProfessionBinding = ActivityEditProfessionBinding.inflate(layoutInflater)

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Registered before the setText below, so the current career starts a search as soon as
        // the page opens.
        binding.searchEdit.doAfterTextChanged { text ->
            binding.countTv.text = "${text?.length ?: 0}"
            // The count uses the raw text but the search uses the trimmed text, so two spaces
            // count 2 and clear the list.
            val keyword = text.toString().trim()
            if (keyword.isEmpty()) {
                adapter.setList(null)
            } else {
                // Every change starts its own request, and only a successful reply replaces the
                // list; a failure leaves the previous results.
                lifecycleScope.launch({ Repository().searchCareer(keyword) }, { if (it.isSuccess) adapter.setList(it.data) })
            }
        }
        binding.searchEdit.setText(intent.getStringExtra(EditorActivity.EXTRA_TEXT))
    }

    override fun initListener() {
        // The tapped row's text is sent back unchanged.
        adapter.setOnItemClickListener { _, _, position -> done(adapter.getItem(position)) }
        binding.titleBar.setRightMoreClick {
            val text = binding.searchEdit.text.toString().trim()
            // Blank text sends nothing back, and the page stays open.
            if (text.isNotEmpty()) done(text)
        }
    }

    private fun done(career: String) {
        setResult(RESULT_OK, Intent().putExtra(EditorActivity.EXTRA_TEXT, career))
        finish()
    }
}
