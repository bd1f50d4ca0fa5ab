/*
 * Implements a reply dialog with a text field, a send button, an audio button and an optional
 * emoji grid panel. onCreate binds the views, wires the listeners, stores panelBinding and then
 * calls attachPanel. attachPanel builds a switcher between the keyboard and the panel, and it
 * keeps the emotion icon's selected state in step with what is open. The dialog closes when
 * nothing is open, on a back key release, on a tap on the root view or after the audio button.
 * Sent text goes to action, and the audio button calls doAudio.
 */
package app.chatui

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.DialogReplyBinding
import app.binding.PanelEmotionLayoutBinding
import app.ui.adapter.SearchAdapter
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.view.panel.PanelView
import com.melmeren.tk.common.R
import dialog.BaseDialog

class ReplyDialog(val activity: Activity,
                  val action: (String) -> Unit,
                  val doAudio: () -> Unit):BaseDialog(activity),View.OnClickListener, DialogInterface.OnKeyListener {


    private val emojiAdapter by lazy { SearchAdapter(activity) }

    /**
     * This stays null until the end of onCreate. Click handling therefore uses safe calls, and
     * attachPanel returns early while it is null.
     */
    private var panelBinding: DialogReplyBinding? = null
    private var emojiBinding: PanelEmotionLayoutBinding? = null
    private var panelPopup: PanelSwitchHelper? = null
    override fun getLayoutId() = R.layout.dialog_reply

    /**
     * The switcher is built at most once: a second call returns at once because panelPopup is
     * already set.
     */
    fun attachPanel() {
        if (null != panelPopup) {
            return
        }
        val panelBinding = panelBinding ?: return
        panelPopup = PanelSwitchHelper.Builder(activity.window, contentView)
            .addPanelChangeListener {
                // While the keyboard shows, the emotion icon is unselected.
                onKeyboard {
                    panelBinding.ivEmotion.isSelected = false
                }

                // With neither keyboard nor panel open, the dialog dismisses itself, so hiding the
                // input closes the reply box.
                onNone {
                    panelBinding.ivEmotion.isSelected = false
                    dismiss()
                }

                onPanel {
                    if (it is PanelView) {
                        // The icon is selected only when the open panel's id is panel_emotion. Any
                        // other PanelView clears it.
                        panelBinding.ivEmotion.isSelected = it.id == R.id.panel_emotion
                    }
                }
            }
            .contentScrollOutsideEnable(false)
            .build()

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivDeleteEmoji -> {
                // A DEL down and up pair makes the EditText delete as if the key were pressed,
                // which removes the selection or the character before the cursor.
                val deleteDown = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
                val deleteUp = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
                panelBinding?.etText?.onKeyDown(KeyEvent.KEYCODE_DEL, deleteDown)
                panelBinding?.etText?.onKeyUp(KeyEvent.KEYCODE_DEL, deleteUp)
            }

            R.id.tv_send -> {
                // The text is trimmed before it goes to action, and the dialog stays open
                // afterwards.
                action(panelBinding?.etText?.text.toString().trim())
            }

            R.id.iv_audio -> {
                doAudio()
                dismiss()
            }
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnKeyListener(this)
        val binding = DialogReplyBinding.bind(contentView)
        val emotionPanel = binding.panelEmotion
        // The emoji binding is made only if the panel has a child. Otherwise emojiBinding stays
        // null, and the grid setup further down is skipped.
        if (emotionPanel.childCount > 0) {
            val emojiBinding = PanelEmotionLayoutBinding.bind(emotionPanel.getChildAt(0))
            emojiBinding.deleteEmojiIv.setOnClickListener(this)
            this.emojiBinding = emojiBinding
            //屏蔽神策
            com.sensorsdata.analytics.android.sdk.SensorsDataAPI.sharedInstance().ignoreView(emojiBinding.root);
        }
        binding.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The send button hides for empty or whitespace-only text: "  " hides it and " a"
                // shows it.
                binding.tvSend.visibility = if (s.isNullOrBlank()) View.GONE else View.VISIBLE
            }

        })
        binding.tvSend.setOnClickListener(this)
        binding.ivAudio.setOnClickListener(this)
        this.emojiBinding?.run {
            val emojiListView = this.emojiRv
            // The grid has eight emoji per row.
            emojiListView.layoutManager = GridLayoutManager(emojiListView.context, 8)
            emojiAdapter.setOnSearchSubmitListener(object : SearchAdapter.OnSearchSubmitListener {
                override fun onSubmit(emoji: String) {
                    val emojiSpannableString = SpannableString(emoji)
                    // An emoji goes in at the selection start, not at the end of the text.
                    binding.etText.editableText.insert(binding.etText.selectionStart,emojiSpannableString)
                }
            })
            emojiListView.adapter = emojiAdapter
        }
        binding.root.setOnClickListener(this::onCancelClick)
        binding.etText.isFocusable = true
        binding.etText.isFocusableInTouchMode = true
        binding.etText.requestFocus()
        // This must be stored before attachPanel, which returns without it.
        this.panelBinding = binding
        attachPanel()
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        // Only the release of back dismisses and consumes the event. Every other key returns false
        // and gets the default handling.
        if (event.action == KeyEvent.ACTION_UP) {
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                dismiss()
                return true
            }
        }
        return false
    }
}
