/*
 * Binds a flat list of feed comments into rows where parentId 0 marks a top-level comment and any
 * other value, null included, is laid out as an indented reply. Each bind sets content, layout and
 * divider, then attaches listeners that capture the position and item of that bind. A long press
 * opens a bubble menu for copy, delete or report. Other clicks either open the user detail route
 * or call commentAction. deleteAction is assigned from outside; while it is null, choosing delete
 * does nothing.
 */
package com.melmeren.tk.feed.adapter

import android.content.Context
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import feed.binding.ItemCommentFloorBinding
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.extension.setNickname
import com.melmeren.tk.common.net.entity.FeedComment
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.feed.R
import com.melmeren.tk.feed.dialog.ActionBubbleDialog
import app.ui.helper.numberToPx
import router.RouteNavigator
import app.user.AppSession
import app.user.ReportManager
import app.util.ClipboardHelper

class FeedDetailCommentAdapter(
    val list: List<FeedComment>,
    val commentAction: (position: Int) -> Unit,
) : RecyclerView.Adapter<FeedDetailCommentAdapter.CommentViewHolder>() {
  var deleteAction: ((position: Int) -> Unit)? = null

  override fun getItemCount() = list.size

  inner class CommentViewHolder(val binding: ItemCommentFloorBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
      // The tag holds the holder, so code holding only the row view can reach it.
      itemView.tag = this
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
    return CommentViewHolder(ItemCommentFloorBinding.inflate(LayoutInflater.from(parent.context), parent, false))
  }

  override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
    // The item is read at bindingAdapterPosition, and that same index is passed to the listeners.
    val data = list[holder.bindingAdapterPosition]
    bindItem(holder.binding, holder.bindingAdapterPosition, data)
    bindListeners(holder.binding, holder.bindingAdapterPosition, data)
  }

  private fun bindItem(binding: ItemCommentFloorBinding, position: Int, data: FeedComment) {
    val context = binding.root.context
    with(binding) {
      comment.text = data.content
      avatar.loadImage(data.avatar)
      name.setNickname(data.nickname, data.decoration?.colorNickname)
      gender.isSelected = data.sex == 1
      gender.text = data.age.toString()
      time.text = data.time

      // For example, parentId 0 takes the top-level branch, while parentId 12 or null takes the
      // reply branch. The text set above is overwritten on every path.
      if (data.parentId == null || data.parentId != 0) {
        if (data.parentNickname != null) {
          comment.text = getSpan(context, data)
        } else {
          comment.text = data.content
        }
        (avatar.layoutParams as ConstraintLayout.LayoutParams).apply {
          marginStart = (56).numberToPx()
          avatar.layoutParams = this
        }
        lifeComment.visibility = View.GONE
      } else {
        comment.text = data.content
        (avatar.layoutParams as ConstraintLayout.LayoutParams).apply {
          marginStart = (16).numberToPx()
          avatar.layoutParams = this
        }
        lifeComment.visibility = View.VISIBLE
      }

      updateDivider(divider, data, position)
    }
  }

  private fun bindListeners(binding: ItemCommentFloorBinding, position: Int, data: FeedComment) {
    // One listener serves four views and tells them apart by view id in onClick.
    val clickListener = CommentClickListener(position, data)
    val context = binding.root.context
    with(binding) {
      comment.setOnLongClickListener { v ->
        ActionBubbleDialog.show(context, v, data.uid) { index ->
          when (index) {
            // Bubble indices are 0 copy, 1 delete (own comment) and 2 report. Any other index does nothing.
            0 -> {
              ClipboardHelper.copyText(comment.context, data.content)
              AppToast.show("复制成功")
            }

            1 -> deleteAction?.invoke(position)
            2 -> ReportManager.report(data.id.toString(), ReportManager.ReportType.Comment)
          }
        }
        // Returning true consumes the long press.
        return@setOnLongClickListener true
      }
      root.setOnClickListener(clickListener)
      comment.setOnClickListener(clickListener)
      name.setOnClickListener(clickListener)
      avatar.setOnClickListener(clickListener)
    }
  }

  private inner class CommentClickListener(val position: Int, val data: FeedComment) : View.OnClickListener {
    override fun onClick(v: View?) {
      // Only views with id R.id.tv_name or R.id.iv_head open the user detail route; any other
      // clicked view calls commentAction.
      if (v?.id == R.id.tv_name || v?.id == R.id.iv_head) {
        val myInfo = AppSession.instance.userInfo
        // When the session user's sex equals the commenter's, the click is ignored.
        if (myInfo?.sex == data.sex) return
        RouteNavigator.navigate("/home/userDetail", data.uid)
      } else {
        commentAction(position)
      }
    }
  }

  // Indents the divider under a reply thread and hides it between consecutive replies.
  private fun updateDivider(divider: View, data: FeedComment, position: Int) {
    // Starts at 0 on every bind, so only the thread-head case gets an indented divider.
    var managerMarginStart = 0
    if (position + 1 < list.size) {
      val nextComment = list[position + 1]
      // Example list: A (parentId 0, id 5), B (parentId 5), C (parentId 5), D (parentId 0). A gets
      // a divider indented by 56, B is hidden because C is a reply, C shows a full-width divider
      // because D is top-level, and D is last, so it is hidden.
      if (nextComment.parentId != null && nextComment.parentId == 0) {
        divider.visibility = View.VISIBLE
      } else if (data.parentId != null && data.parentId == 0 && nextComment.parentId != null && nextComment.parentId == data.id) {
        managerMarginStart = (56).numberToPx()
        divider.visibility = View.VISIBLE
      } else if (!(data.parentId != null && data.parentId == 0) && !(nextComment.parentId != null && nextComment.parentId == 0)) {
        divider.visibility = View.GONE
      }
    } else {
      divider.visibility = View.GONE
    }
    (divider.layoutParams as ConstraintLayout.LayoutParams).apply {
      marginStart = managerMarginStart
      divider.layoutParams = this
    }
  }

  private fun getSpan(context: Context, data: FeedComment): Spannable {
    val replyStr = "回复 ${data.parentNickname} ${data.content}"
    // The prefix and space take three characters, so nickname "Amy" with content "hi" is usually
    // found at 3, and the span covers 3 to 6.
    val startIndex = replyStr.indexOf(data.parentNickname!!)
    val ss = SpannableString.valueOf(replyStr)
    ss.setSpan(object : ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_222222)) {
      override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        // Fill-and-stroke with a 0.8 stroke width thickens the nickname glyphs on top of the
        // colour.
        textPaint.style = Paint.Style.FILL_AND_STROKE
        textPaint.strokeWidth = 0.8f
      }
    }, startIndex, startIndex + data.parentNickname!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return ss
  }
}
