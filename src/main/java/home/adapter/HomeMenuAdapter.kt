/*
 * Renders the home recommendation menu as a RecyclerView adapter whose rows come from
 * homeInfo.recommendModule, while getItemCount always reports two slots. Binding picks an icon by
 * the item's type, shows the tips view only on the selected row, and sizes each row. Clicks are
 * routed by type: type 1 opens a web page, types 2 and 3 start or stop matching through the view
 * model, and type 4 navigates to a route. Selection lives in companion fields shared by every
 * instance: a click records pendingPosition, and updateSelection, when called, commits it into
 * selectedPosition.
 */
package home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.WebUrls
import app.home.binding.CommendMenuItemBinding
import router.RouteNavigator
import app.ui.helper.getScreenWidth
import app.ui.helper.numberToPx
import app.ui.helper.nonDoubleClick
import app.user.AppNavigator
import app.user.AppSession
import com.melmeren.tk.common.extension.setRoundedOutline
import com.melmeren.tk.common.net.entity.HomeInfoBean
import com.melmeren.tk.common.net.entity.HomeMenuBean
import com.melmeren.tk.home.R
import home.commend.vm.HomeCommendViewModel

class HomeMenuAdapter(val viewModel: HomeCommendViewModel) : RecyclerView.Adapter<HomeMenuAdapter.MenuHolder>() {

    var recyclerView: RecyclerView? = null

    /**
     * Assigning new data rebinds every slot, here positions 0 and 1.
     */
    var homeInfo : HomeInfoBean? = null
        set(value){
            field = value
            notifyItemRangeChanged(0,itemCount)
        }

    /**
     * Keyed by HomeMenuBean.type; getIconRes falls back to home_top0, the same icon as type 1, for
     * any other type.
     */
    val iconMap: Map<Int, Int> = mapOf(
        1 to R.drawable.home_top0,
        2 to R.mipmap.ic_match_video,
        3 to R.mipmap.ic_match_voice,
        4 to R.drawable.home_top3
    )

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    fun getIconRes(item: HomeMenuBean): Int {
        return iconMap[item.type] ?: R.drawable.home_top0
    }

    override fun onBindViewHolder(holder: MenuHolder, position: Int) {
        // Positions without an entry are skipped: a null homeInfo, a null list, or a list shorter
        // than the slot count.
        val item = homeInfo?.recommendModule?.getOrNull(position) ?: return
        holder.binding.apply {
            tipsTv.isVisible = selectedPosition == position
            bgIv.setImageResource(getIconRes(item))
            // The binding is inflated without a parent, so the row gets its layout params here,
            // with a fixed height of 98 units converted by numberToPx.
            root.layoutParams = ViewGroup.MarginLayoutParams(
                (if(itemCount == 1) bgIv.context.getScreenWidth()-32.numberToPx() else ViewGroup.MarginLayoutParams.MATCH_PARENT),
                98.numberToPx()
            )

            // The listener is set again on every bind so it captures the current item and
            // position.
            root.nonDoubleClick {
                onMenuItemClick(item, position)
            }
        }
    }

    private fun onMenuItemClick(item: HomeMenuBean, position: Int) {
        when (item.type) {
            1 -> {
                AppNavigator.openWebPage(WebUrls.getInviteUrl())
            }
            2, 3 -> {
                // Clicking the row that is already selected means deselect; for example, with
                // selectedPosition 0, a click on position 0 gives isSelect false.
                val isSelect = position != selectedPosition
                // pendingPosition is recorded before the view model call so updateSelection can
                // commit it later.
                pendingPosition = position
                // Male sessions gate only selecting behind runIfNotRestricted, while deselecting
                // calls matchMale directly; other sessions get a permission page instead.
                if (AppSession.instance.isMale){
                    if(isSelect){
                        AppSession.instance.runIfNotRestricted {
                            viewModel.matchMale(item.type,isSelect)
                        }
                    }else{
                        viewModel.matchMale(item.type,isSelect)
                    }
                }else{
                    AppSession.instance.runIfNotRestricted {
                        AppNavigator.openWebPage(WebUrls.getFePermissionUrl())
                    }
                }
            }
            4->{
                RouteNavigator.navigate("/tips/tips")
            }
        }
    }

    // Shared by all instances: the selected match entry and the entry awaiting confirmation
    companion object{
        var selectedPosition = -1
        var pendingPosition = -1
    }

    /**
     * false clears the selection; true commits pendingPosition. The guard is needed because
     * selectPosition toggles: passing the current selection would clear it. For example, selected
     * -1 and pending 1 gives selected 1, while selected 0 and pending 0 changes nothing.
     */
    fun updateSelection(isSelect:Boolean) {
        if (!isSelect){
            selectPosition(-1)
        }else{
            if (pendingPosition != selectedPosition){
                selectPosition(if (isSelect) pendingPosition else -1)
            }
        }
    }

    /**
     * Passing the current selection clears it to -1. Both the old and the new rows are notified so
     * their tips view visibility refreshes.
     */
    fun selectPosition(position: Int) {
        val oldPos = selectedPosition
        selectedPosition = if (position == oldPos) -1 else position
        notifyItemChanged(oldPos)
        notifyItemChanged(selectedPosition)
    }

    // Fixed number of menu slots
    override fun getItemCount(): Int {
        return 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuHolder {
        val binding = CommendMenuItemBinding.inflate(LayoutInflater.from(parent.context))
        return MenuHolder(binding)
    }

    inner class MenuHolder(val binding:CommendMenuItemBinding):RecyclerView.ViewHolder(binding.root){
        init {
            // The 12-unit corner radius is applied once, when the holder is created, not on each
            // bind.
            binding.bgIv.setRoundedOutline(12.numberToPx())
        }
    }
}
