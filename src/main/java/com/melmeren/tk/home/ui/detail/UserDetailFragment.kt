/*
 * Fills the detail section of a user page from a view model shared with the host activity.
 * initView sets up a two-column grid backed by InfoAdapter and styles the section labels.
 * initListener observes userDetailResult and, on each success, shows or hides the sign and
 * body-part sections, fills the two tag groups, and copies baseinfo into the view model's banners
 * list before refreshing the grid. InfoAdapter reads banners by position, so any change to that
 * list must be followed by a notify call on the adapter.
 */
package com.melmeren.tk.home.ui.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.binding.BaseInfoItemBinding
import app.home.binding.FragmentUserDetailBinding
import com.melmeren.tk.common.base.BaseFragment
import com.melmeren.tk.common.extension.setLabelStyle
import com.melmeren.tk.common.extension.setValueText
import userdetail.UserDetailViewModel

class UserDetailFragment : BaseFragment<FragmentUserDetailBinding>() {

    /**
     * Activity-scoped, so the result and banners are shared with the host activity's other
     * fragments and outlive this fragment's view.
     */
    private val viewModel by activityViewModels<UserDetailViewModel>()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentUserDetailBinding = FragmentUserDetailBinding.inflate(inflater, container, false)

    override fun initListener() {
        viewModel.userDetailResult.observeState(this) {
            onSuccess { data ->
                binding.dreamText.visibility = if (data.sign.isNotEmpty()) View.VISIBLE else View.GONE

                binding.dreamInfoText.visibility = if (data.sign.isNotEmpty()) View.VISIBLE else View.GONE

                binding.dreamInfoText.text = data.sign

                binding.bodyPartSatisfiedText.visibility =
                    if (data.bodyPartSatisfied.isNotEmpty()) View.VISIBLE else View.GONE
                binding.bodyPartSatisfiedGroup.visibility =
                    if (data.bodyPartSatisfied.isNotEmpty()) View.VISIBLE else View.GONE

                // Shown only when bodyPartExpected is non-empty and data.isMale or data.isSelf is
                // true. For example, a non-empty list with both flags false stays hidden.
                binding.bodyPartExpectedText.visibility =
                    if (data.bodyPartExpected.isNotEmpty() && (data.isMale || data.isSelf)) View.VISIBLE else View.GONE
                binding.bodyPartExpectedGroup.visibility =
                    if (data.bodyPartExpected.isNotEmpty() && (data.isMale || data.isSelf)) View.VISIBLE else View.GONE

                // Both groups get their data even when hidden, so their contents match the latest
                // result.
                binding.bodyPartSatisfiedGroup.setData(data.bodyPartSatisfied)
                binding.bodyPartExpectedGroup.setData(data.bodyPartExpected)

                // banners is activity-scoped. Each success replaces its contents with data.baseinfo,
                // and InfoAdapter reads it directly.
                viewModel.banners.clear()
                viewModel.banners.addAll(data.baseinfo)

                // A full refresh is used because the whole list was replaced. The safe call does
                // nothing if no adapter is set.
                binding.baseInfoRecycler.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun initView() {
        binding.baseInfoRecycler.apply {
            // The grid does not take part in nested scrolling with its parent.
            isNestedScrollingEnabled = false
            // Lays the key/value cells out two per row, so five entries fill three rows.
            layoutManager = GridLayoutManager(context, 2)
            adapter = InfoAdapter()
        }

        binding.apply {
            baseInfoText.setLabelStyle()
            dreamText.setLabelStyle()
            bodyPartExpectedText.setLabelStyle()
            bodyPartSatisfiedText.setLabelStyle()
        }
    }

    /**
     * Nothing is requested here. Content appears only when userDetailResult emits a success.
     */
    override fun initData() {
    }

    inner class InfoAdapter : RecyclerView.Adapter<InfoViewHolder>() {
        /**
         * The count follows the live size of banners rather than a snapshot.
         */
        override fun getItemCount(): Int = viewModel.banners.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = BaseInfoItemBinding.inflate(inflater, parent, false)
            return InfoViewHolder(binding)
        }

        override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
            holder.binding.tvKey.text = viewModel.banners[position].title
            // The title goes to the key view, and the info goes through setValueText.
            holder.binding.tvValue.setValueText(viewModel.banners[position].info)
        }
    }

    /**
     * Nested rather than inner, so it holds only its item binding.
     */
    class InfoViewHolder(val binding: BaseInfoItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Creates the fragment with the uid stored in its arguments under the key "uid".
         */
        fun newInstance(uid: String): UserDetailFragment {
            return UserDetailFragment().apply {
                arguments = bundleOf("uid" to uid)
            }
        }
    }
}
