/*
 * Shows the session's recent conversations as share targets, or an empty-state view when there are
 * none. Tapping a row copies that contact into the share data from the activity's intent and opens
 * the send dialog. The dialog's callback broadcasts success and closes the host activity.
 */
package com.melmeren.tk.home.ui.storeshare.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.binding.RecentContactFragmentBinding2
import app.user.AppSession
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseFragment
import com.melmeren.tk.common.dialog.StoreSendDialog
import com.melmeren.tk.common.net.entity.ImRecentConversation
import com.melmeren.tk.common.net.entity.StoreSendBean
import im.adapter.RecentConversationAdapter

class StoreRecentContactFragment :
  BaseFragment<RecentContactFragmentBinding2>() {
  
  var adapter: RecentConversationAdapter? = null
  
  // Share info handed over through the host activity's intent
  private val sendBean : StoreSendBean? by lazy { activity?.intent?.getParcelableExtra("INFO_KEY") }
  
  override fun createBinding(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): RecentContactFragmentBinding2 {
    return RecentContactFragmentBinding2.inflate(layoutInflater)
  }
  
  override fun initView() {
    val items = mutableListOf<ImRecentConversation>()
    // Only conversations whose userId is longer than five characters are offered, so a
    // four-character id is dropped.
    val list = AppSession.instance.imConversation
      .filter { it.userId.length > 5 }
    items.clear()
    items += list
    
    val context = binding.rvContact.context
    adapter = RecentConversationAdapter(context,
      items) {
      // The tapped row's id, name and avatar overwrite the recipient fields of the same lazily
      // read bean, so a later tap replaces an earlier choice.
      sendBean?.toUserId = it.userId
      sendBean?.toUserName = it.showName
      sendBean?.toUserAvatar = it.faceUrl
      StoreSendDialog.show(binding.rvContact.context,sendBean) {
        // Listeners on STORE_SEND_SUCCESS are told before the activity finishes.
        LiveEventBus.get<Any>("STORE_SEND_SUCCESS")
          .post(true)
        activity?.finish()
      }
    }
    binding.rvContact.layoutManager =
      LinearLayoutManager(binding.rvContact.context)
    binding.rvContact.adapter = adapter
  
    // The list is built once here, so visibility is decided once.
    if (items.isEmpty()) {
      binding.tvEmpty.visibility = View.VISIBLE
      binding.rvContact.visibility = View.GONE
    } else {
      binding.tvEmpty.visibility = View.GONE
      binding.rvContact.visibility = View.VISIBLE
    }
  }
  
  override fun initData() {
   
  }
  
  override fun initListener() {
  }
  
  companion object {
    
    @JvmStatic
    fun newInstance() =
      StoreRecentContactFragment()
  }
  
}
