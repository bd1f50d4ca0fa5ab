/*
 * Shows a beauty settings panel: a horizontal row of category tabs, a horizontal list of items for
 * the chosen tab, a seek bar for the selected item's value, and a reset action. All item lists and
 * value changes go through a BeautyManager view model scoped to the host activity. Tab clicks swap
 * the item list, item clicks are dispatched on the current tab's id, and user seek bar moves push
 * values to the view model. The two adapters' convert methods also write shared state: the tab
 * adapter sets currentItem and the item adapter sets mSelectItem and the seek bar. Both fields are
 * therefore only current after a bind pass.
 */
package com.melmeren.tk.common.beauty

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.beauty.BeautyItem
import app.beauty.BeautyManager
import app.binding.DialogBeautySetting2Binding
import app.util.ResUtils as ResourceUtils
import app.ui.helper.dpToPx
import app.util.ScreenUtils.Companion.getScreenWidth as screenWidthOf
import app.util.ScreenUtils
import app.ui.helper.nonDoubleClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.faceunity.nama.seekbar.DiscreteSeekBar
import com.melmeren.tk.common.R
import com.melmeren.tk.common.base.BaseDialogFragment
import com.melmeren.tk.common.base.Edge
import com.melmeren.tk.common.extension.setShapeBackground
import im.zego.sensetime.SensetimeManager

class BeautySettingDialogFragment : BaseDialogFragment<DialogBeautySetting2Binding>(), DialogInterface.OnKeyListener {
    companion object {
        /**
         * The flag is stored under "Beauty_Preview" and read back in initView, where missing
         * arguments give false.
         */
        fun newInstance(isPreview: Boolean): BeautySettingDialogFragment {
            val fragment = BeautySettingDialogFragment()
            val args = Bundle().apply { putBoolean("Beauty_Preview", isPreview) }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Obtained from the activity's ViewModelProvider, so the lists and values are shared with the
     * activity rather than owned by this dialog.
     */
    private lateinit var mViewModel: BeautyManager

    /**
     * Set only when BeautyAdapter binds a selected item; while it is null, seek bar changes are
     * ignored.
     */
    private var mSelectItem: BeautyItem? = null
    private var progress = 0
    private var isTracking = false
    private var isSetValue = false
    var isPreview = false

    /**
     * Set by TabAdapter when it binds the row at selectedPosition; its id decides what an item
     * click or seek bar move does.
     */
    private var currentItem: BeautyItem? = null

    private val sensetimeManager: SensetimeManager by lazy { SensetimeManager.getInstance() }

    private inner class TabAdapter :
        BaseQuickAdapter<BeautyItem, BaseViewHolder>(R.layout.item_beauty_tab_list) {
        /**
         * Starts at 0, so the first tab is highlighted on the first bind.
         */
        var selectedPosition = 0
        override fun convert(holder: BaseViewHolder, item: BeautyItem) {
            val tv = holder.getView<TextView>(R.id.tv_tab_title)
            tv.text = item.name
            // Every bound tab has its selected flag rewritten here, so the model flag follows
            // selectedPosition and currentItem only moves once the tab list is rebound.
            if (selectedPosition == holder.adapterPosition) {
                item.selected = true
                tv.setTextColor(ResourceUtils.getColor(R.color.app_main))
                tv.isSelected = true
                currentItem = item
            } else {
                item.selected = false
                tv.isSelected = false
                tv.setTextColor(ResourceUtils.getColor(R.color.color_999999))
            }
        }
    }

    private inner class BeautyAdapter :
        BaseQuickAdapter<BeautyItem, BaseViewHolder>(R.layout.item_beauty_list) {
        override fun convert(holder: BaseViewHolder, item: BeautyItem) {
            // A null state hides both overlays, like DONE_STATE; an unmatched non-null state
            // changes neither, so the recycled row keeps its previous visibility.
            if (item.state != null) {
                when (item.state) {
                    "NORMAL_STATE" -> {
                        holder.setVisible(R.id.normalState, true).setVisible(R.id.loadingStateParent, false)
                    }
                    "LOADING_STATE" -> {
                        holder.setVisible(R.id.normalState, false).setVisible(R.id.loadingStateParent, true)
                        holder.getView<ImageView>(R.id.downloadingState).isActivated = true
                    }
                    "DONE_STATE" -> {
                        holder.setVisible(R.id.normalState, false).setVisible(R.id.loadingStateParent, false)
                    }
                }
            } else {
                holder.setVisible(R.id.normalState, false).setVisible(R.id.loadingStateParent, false)
            }
            val name = item.name
            holder.setText(R.id.tv_title, name)
            val bgIcon = holder.getView<ImageView>(R.id.iv_bg_icon)
            // Reset on every bind because rows are recycled; it is shown again only for the
            // selected item under tab ids 1025, 1003 or 1000.
            bgIcon.visibility = View.GONE
            val icon = holder.getView<AppCompatImageView>(R.id.iv_icon)
            icon.setImageResource(item.iconRes)
            if (item.selected) {
                mSelectItem = item
                when (currentItem?.id) {
                    1025, 1003, 1000 -> bgIcon.visibility = View.VISIBLE
                }
                icon.isSelected = true
                holder.setTextColor(R.id.tv_title, ResourceUtils.getColor(R.color.app_main))
                // Binding a selected item pushes its stored value into the seek bar, with a null
                // value taken as 0.
                binding!!.dsbBeautySeekBar.setProgress(item.value ?: 0)
            } else {
                icon.isSelected = false
                holder.setTextColor(R.id.tv_title, ResourceUtils.getColor(R.color.light_gray))
            }
        }
    }

    private val tabAdapter = TabAdapter()
    private val beautyAdapter = BeautyAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogBeautySetting2Binding
        = DialogBeautySetting2Binding.inflate(inflater, container, false)

    override fun initView() {
        // Reads the flag written by newInstance; the view model must be set here before any
        // listener uses it.
        isPreview = arguments?.getBoolean("Beauty_Preview") ?: false
        mViewModel = ViewModelProvider(requireActivity()).get(BeautyManager::class.java)

        binding!!.llBeautyItemRoot.setShapeBackground("#FFFFFF", 10, Edge.TOP)

        // TAB 列表
        binding!!.rvTabList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding!!.rvTabList.adapter = tabAdapter
        tabAdapter.setList(mViewModel.mainCategories)
        // 详情列表
        binding!!.rvDetailList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding!!.rvDetailList.adapter = beautyAdapter
        // The detail list starts with makeupItems until a tab click replaces it.
        beautyAdapter.setList(mViewModel.makeupItems)
        // 监听事件
        initListeners()
    }

    private fun onResetClicked(view: View) {
        mViewModel.resetBeautySticker()
        // Posted so the list is rebound on a later pass of the main thread, after the reset call
        // returns.
        view.post { refreshBeautyList() }
    }

    private fun refreshBeautyList() {
        beautyAdapter.notifyDataSetChanged()
    }

    private fun onTabClicked(position: Int) {
        // Clicking the tab that is already selected does nothing.
        if (tabAdapter.selectedPosition == position) return
        tabAdapter.selectedPosition = position
        binding!!.llBeautySeekBarRoot.visibility = View.VISIBLE
        // Positions 0 to 3 map to fixed lists, and any other position shows stickerItems with the
        // seek bar hidden, for example position 4.
        val data = when (position) {
            0 -> mViewModel.basicBeautyItems
            1 -> mViewModel.shapeItems
            2 -> mViewModel.filterItems
            // Data is the adjust list here, so its selected progress is restored and the detail
            // list shows the adjust items.
            3 -> {
                beautyAdapter.addData(mViewModel.adjustItems)
                mViewModel.adjustItems
            }
            else -> {
                binding!!.llBeautySeekBarRoot.visibility = View.GONE
                mViewModel.stickerItems
            }
        }
        // Rebinding the tabs is what moves currentItem to the new tab.
        tabAdapter.notifyDataSetChanged()
        // If several items are flagged selected, each call overwrites the last, so the final one's
        // value is left on the seek bar.
        data.forEach {
            if (it.selected) binding!!.dsbBeautySeekBar.setProgress(it.value ?: 0)
        }
        beautyAdapter.setList(data)
    }

    /**----------------------美颜效果回调---------------------------- */
    private fun onBeautyItemClicked(position: Int) {
        // An out of range position is ignored.
        val item = beautyAdapter.getItemOrNull(position) ?: return
        // With no current tab, nothing is applied, but the list is still rebound.
        currentItem?.let { current ->
            when (current.id) {
                1003 -> {
                    mViewModel.applyWholeBeauty(item.id)
                }
                1025 -> {
                    mViewModel.applySticker(item.id)

                    // A LOADING_STATE item or an item with no matching state returns before the
                    // list is rebound, so repeated clicks while loading change nothing on screen.
                    when (item.state) {
                        "LOADING_STATE" -> {
                            return
                        }
                        "DONE_STATE" -> {
                        }
                        "NORMAL_STATE" -> {
                            val path = item.modelPath
                            // Marking the item as loading makes the next bind show the loading
                            // overlay instead of the normal one.
                            item.state = "LOADING_STATE"
                            val name = path.substring(path.indexOf("/"))
                        }
                        else -> {
                            return
                        }
                    }
                }
                1000 -> {
                    mViewModel.saveWholeType(item.id)
                }
                else -> {
                    // Any other tab passes its own id and the clicked item's id, with null as the
                    // first argument.
                    mViewModel.updateBeautyValue(null, current.id, item.id)
                }
            }
        }
        // Rebinding lets BeautyAdapter update the highlight, mSelectItem and the seek bar for the
        // new selection.
        beautyAdapter.notifyDataSetChanged()
    }

    private fun initListeners() {
        binding!!.tvBeautyReset.nonDoubleClick { onResetClicked(it) }
        binding!!.dsbBeautySeekBar.setOnProgressChangeListener(object : DiscreteSeekBar.OnProgressChangeListener {
            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {
                isTracking = true
            }

            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {
                isTracking = false
            }

            override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                if (mSelectItem == null) return
                // Scales the value relative to the bar's minimum; for example value 40 with min 0
                // gives 0.4, and value 0 with min -50 gives 0.5.
                val progressValue = 1f * (value - seekBar.min) / 100
                binding!!.tvBeautyValue.text = value.toString()
                // 设置相关参数
                if (fromUser) {
                    // Only user moves on tabs 1000, 1001, 1002, 1003 or 1005 are applied, so
                    // setProgress calls made while binding are not sent back to the view model.
                    if (currentItem?.id in setOf(1000, 1001, 1002, 1003, 1005)) {
                        val manager = sensetimeManager ?: return
                        // Missing ids are passed as 0.
                        mViewModel.updateBeautyValue(manager, currentItem?.id ?: 0, mSelectItem?.id ?: 0, value, progressValue)
                        refreshBeautyList()
                    }
                }
            }
        })
        tabAdapter.setOnItemClickListener { _, _, position -> onTabClicked(position) }
        beautyAdapter.setOnItemClickListener { _, _, position -> onBeautyItemClicked(position) }
    }

    override fun applyWindowLayout() {
        val width = screenWidthOf(requireContext())
        // The screen width is converted from pixels to dp before being passed to the base class
        // sizing.
        setDialogSize(80, ScreenUtils.pxToDp(width.toFloat()), 265)
    }

    /**
     * 256 dp converted to pixels for the current display.
     */
    override fun getDialogWidth() = requireContext().dpToPx(256f)

    override fun getScreenWidth() = screenWidthOf(requireContext())

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Back finishes the host activity, not only the dialog, and consumes the key; every other
        // key is passed on.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            requireActivity().finish()
            true
        } else false
    }

    override fun onStart() {
        super.onStart()
        // In preview mode the window does not take input focus, the back key handler is installed,
        // and a touch outside does not close the dialog.
        if (isPreview) {
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            dialog?.setOnKeyListener(this)
            dialog?.setCanceledOnTouchOutside(false)
        }
        // Runs in every mode, with dim set to zero so the content behind the dialog is not
        // darkened; the window exists by onStart.
        dialog?.window?.let {
            val attrs = it.attributes
            attrs.dimAmount = 0f
            it.attributes = attrs
        }
    }
}
