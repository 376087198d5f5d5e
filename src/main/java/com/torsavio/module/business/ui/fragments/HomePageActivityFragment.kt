/*
 * Banner list fragment whose view is a RecyclerView built in code over the public adapter.
 * MainActivity.showBanner fills that adapter by looking the fragment up in fl_banner, and taps go
 * through HomePageActivityFragment$1.
 */
package com.torsavio.module.business.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavio.module.basecommon.response.AdResponse

/** The home page's activities (ads), filled through adapter; a tap opens the ad. */
class HomePageActivityFragment : Fragment() {
    /**
     * Uses the platform simple_list_item_1 layout, so each row is a single text1 view showing the
     * ad title.
     */
    val adapter = object : BaseQuickAdapter<AdResponse, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: AdResponse) {
            holder.setText(android.R.id.text1, item.title)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set again on each onCreateView, so a recreated view keeps exactly one item listener.
        adapter.setOnItemClickListener(`HomePageActivityFragment$1`())
        return RecyclerView(inflater.context).also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
    }
}
