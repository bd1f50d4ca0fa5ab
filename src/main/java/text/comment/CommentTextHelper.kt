/*
 * Sets a comment as a TextView's text and keeps an EditText's caret near its old position.
 */
package text.comment

import android.text.SpannableStringBuilder
import android.widget.EditText
import android.widget.TextView

object CommentTextHelper {



    /**
     *设置评论    avoidDetach:为true时不替换文本
     */
    fun setCommentText(comment: TextView, s: String?,avoidDetach: Boolean) {
        val obj = SpannableStringBuilder(s ?: "")
        if(avoidDetach){
            return
        }
        val end = comment.selectionStart
        comment.text = obj
        if (comment is EditText) {
            // The caret is clamped to the new length, so a caret at 10 with new text "hi" moves to
            // 2.
            comment.setSelection(end.coerceAtMost(obj.length))
        }
    }





}
