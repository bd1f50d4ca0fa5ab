/*
 * A five-tab bottom bar that inflates its binding into itself and sends taps on the five tab
 * containers to onClick. onClick checks the tapped tab's icon and label, unchecks the other four,
 * and reports the index 0 to 4 through onNavItemClick. performNavClick selects a tab by index
 * through that same click path. The badge setters show or hide the message and feed counts. A
 * double tap on the message tab posts MSG_DOUBLE_CLICK on LiveEventBus. The binding is created in
 * the constructor and cleared on detach.
 */
package com.melmeren.tk.home.ui.home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.home.R
import app.user.ChatNotifier
import app.util.StatusBarUtil
import app.util.UnreadCountFormatter
import app.home.binding.LayoutBottomNavigationBinding

class HomeBottomNavigation : FrameLayout, View.OnClickListener {

    /**
     * Set in setupView and nulled in onDetachedFromWindow. The binding getter dereferences it with
     * !!.
     */
    private var _binding: LayoutBottomNavigationBinding? = null

    /**
     * This two-argument constructor is the only one, so the view can be inflated from XML but
     * cannot be built in code from a context alone.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupView()
    }

    /**
     * Receives 0 home, 1 life, 2 entertainment, 3 msg, 4 mine. The default does nothing, so clicks
     * before assignment report nowhere.
     */
    var onNavItemClick: (Int) -> Unit = {}

    /**
     * The Long is narrowed with toInt for both the shared ChatNotifier badge and the label. A
     * count of 0 or less hides the badge, but its text is still updated.
     */
    fun setMsgCount(count: Long) {
        // 同步未读消息数
        ChatNotifier.badgeCount = count.toInt()

        binding.tvMsgCount.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding.tvMsgCount.text = UnreadCountFormatter.format(count.toInt())
    }

    /**
     * Same rule as the message badge: a count of 0 or less hides the label, and the formatted text
     * is set either way.
     */
    fun setFeedCount(count: Int) {
        binding.tvFeedCount.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding.tvFeedCount.text = UnreadCountFormatter.format(count)
    }

    val binding: LayoutBottomNavigationBinding
        get() = _binding!!

    /**
     * runCatching drops any exception raised while setting the entertainment tab's visibility.
     */
    fun setEntertainmentVisible(isVisible: Boolean) {
        binding?.let {
            runCatching {
                it.clEntertainment.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * The layout is inflated with attachToParent false and then added explicitly at full width and
     * wrapped height. Listeners are set only after _binding is assigned, because they read it
     * through the getter.
     */
    fun setupView() {
        _binding = LayoutBottomNavigationBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )
        addView(
            binding.root,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )
        setupClickListeners()
    }

    /**
     * All five containers share this view as their listener, so onClick tells them apart by view
     * id.
     */
    private fun setupClickListeners() {
        binding.clHome.setOnClickListener(this)
        binding.clLife.setOnClickListener(this)
        binding.clEntertainment.setOnClickListener(this)
        binding.clMsg.setOnClickListener(this)
        binding.clMine.setOnClickListener(this)
        setupLongPressListener()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupLongPressListener() {
        // The listener reacts only to double taps. Single taps still reach the click listener set
        // above.
        val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent?): Boolean {
                LiveEventBus.get<Any>("MSG_DOUBLE_CLICK").post(true)
                return super.onDoubleTap(e)
            }
        })

        // Returning the detector's result leaves the event to clMsg's own click handling whenever
        // the detector does not consume it.
        binding.clMsg.setOnTouchListener { view, event ->
            gestureDetector.onTouchEvent(event)
        }
    }

    override fun onClick(v: View?) {

        // A null view gives a null id, which matches no branch, so nothing changes.
        val id = v?.id

        // Each branch checks exactly one icon and one label and unchecks the other four, then
        // reports its index. A new tab would need edits in every branch. R.id.cl_life and
        // R.id.cl_entertainment are the ids behind binding.clLife and binding.clEntertainment.
        if(id == R.id.clHome){

            binding.ivHome.isChecked = true
            binding.ivLife.isChecked = false
            binding.ivEntertainment.isChecked = false
            binding.ivMsg.isChecked = false
            binding.ivMine.isChecked = false

            binding.tvHome.isChecked = true
            binding.tvLife.isChecked = false
            binding.tvEntertainment.isChecked = false
            binding.tvMsg.isChecked = false
            binding.tvMine.isChecked = false

            onNavItemClick.invoke(0)
        } else if(id == R.id.cl_life){

            binding.ivHome.isChecked = false
            binding.ivLife.isChecked = true
            binding.ivEntertainment.isChecked = false
            binding.ivMsg.isChecked = false
            binding.ivMine.isChecked = false

            binding.tvHome.isChecked = false
            binding.tvLife.isChecked = true
            binding.tvEntertainment.isChecked = false
            binding.tvMsg.isChecked = false
            binding.tvMine.isChecked = false
            onNavItemClick.invoke(1)
        } else if(id == R.id.cl_entertainment){

            binding.ivHome.isChecked = false
            binding.ivLife.isChecked = false
            binding.ivEntertainment.isChecked = true
            binding.ivMsg.isChecked = false
            binding.ivMine.isChecked = false

            binding.tvHome.isChecked = false
            binding.tvLife.isChecked = false
            binding.tvEntertainment.isChecked = true
            binding.tvMsg.isChecked = false
            binding.tvMine.isChecked = false
            onNavItemClick.invoke(2)
        } else if(id == R.id.clMsg){

            binding.ivHome.isChecked = false
            binding.ivLife.isChecked = false
            binding.ivEntertainment.isChecked = false
            binding.ivMsg.isChecked = true
            binding.ivMine.isChecked = false

            binding.tvHome.isChecked = false
            binding.tvLife.isChecked = false
            binding.tvEntertainment.isChecked = false
            binding.tvMsg.isChecked = true
            binding.tvMine.isChecked = false
            onNavItemClick.invoke(3)
        } else if(id == R.id.clMine){

            binding.ivHome.isChecked = false
            binding.ivLife.isChecked = false
            binding.ivEntertainment.isChecked = false
            binding.ivMsg.isChecked = false
            binding.ivMine.isChecked = true

            binding.tvHome.isChecked = false
            binding.tvLife.isChecked = false
            binding.tvEntertainment.isChecked = false
            binding.tvMsg.isChecked = false
            binding.tvMine.isChecked = true

            onNavItemClick.invoke(4)
        }
    }

    /**
     * performClick runs onClick, so the checked state and the callback match a real tap. Only
     * index 0 also calls StatusBarUtil.pulse, and values outside 0 to 4 do nothing.
     */
    fun performNavClick(position: Int) {
        when (position) {
            0 -> {
                // 点击首页导航
                binding.clHome.performClick()
                StatusBarUtil.pulse(binding.clHome)
            }
            1 -> binding.clLife.performClick()
            2 -> binding.clEntertainment.performClick()
            3 -> binding.clMsg.performClick()
            4 -> binding.clMine.performClick()
        }
    }

    /**
     * After detach, any call that reads binding throws from the !! getter. A re-attached view is
     * not inflated again, because setupView runs only in the constructor.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        _binding = null
    }
}
