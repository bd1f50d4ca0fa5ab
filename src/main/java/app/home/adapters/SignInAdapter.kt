/*
 * Shows one cell per sign-in day with a reward icon and a count, and dims the count once that day
 * is checked in. A num of 0 hides both the icon and the count; any other value is shown as a plus
 * sign followed by the number, e.g. 5 becomes "+5". A checked-in day (isCheckIn 1) gets a fixed
 * local icon, while the other days load signIn.pic into the icon.
 */
package app.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.home.binding.SignItemBinding
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.net.entity.SignIn
import com.melmeren.tk.home.R

class SignInAdapter(val list: List<SignIn>) :
    RecyclerView.Adapter<SignInAdapter.SignInViewHolder>() {

    inner class SignInViewHolder(val vb: SignItemBinding) :
        RecyclerView.ViewHolder(vb.root)

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignInViewHolder {
        val binding =
            SignItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SignInViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SignInViewHolder, position: Int) {
        // The item is read through bindingAdapterPosition and not through the position argument.
        val signIn = list[holder.bindingAdapterPosition]

        holder.vb.apply {
            if (signIn.num == 0){
                iconIv.isVisible = false
                numTv.isVisible = false
            } else {
                iconIv.isVisible = true
                numTv.isVisible = true
                numTv.text = "+${signIn.num}"
            }

        // This runs even when num is 0, so a hidden icon still gets its image and alpha set.
        if (signIn.isCheckIn == 1) {
            iconIv.setImageResource(R.mipmap.ic_mine_adapter_sign)
            numTv.alpha = 0.5f
        } else {
            iconIv.loadImage(signIn.pic)
            numTv.alpha = 1f
        }
        }
    }

}
