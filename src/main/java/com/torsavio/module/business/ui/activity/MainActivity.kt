/*
 * The home screen activity wires two list adapters, the work button and a GPS broadcast receiver
 * in onCreate, then hands network work to MainPresenter, which is attached to this activity and a
 * HandleWorkViewModel. Work status is read from UserDataManager on each use rather than kept here.
 * The public show and refresh methods only write views, and apart from refreshWorkStatus none is
 * called from within this class. onResume asks the presenter for fresh status, and onDestroy
 * dismisses the video dialog, unregisters the receiver and releases the presenter.
 */
package com.torsavio.module.business.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dmap.api.UserDataManager
import com.efs.sdk.base.newsharedpreferences.SharedPreferencesUtils
import com.torsavio.module.basecommon.LxApi
import com.torsavio.module.basecommon.constant.Constant
import com.torsavio.module.basecommon.entity.MessageEntity
import com.torsavio.module.basecommon.response.AdResponse
import com.torsavio.module.basecommon.response.TiredTipsResponse
import com.torsavio.module.basecommon.response.TodaySummaryResponse
import com.torsavio.module.basecommon.response.driver.QueryToolsResponse
import com.torsavio.module.basecommon.ui.PreventTiredDialog
import com.torsavio.module.basecommon.utils.location.LocationStore
import com.torsavio.module.business.R
import com.torsavio.module.business.presenters.MainPresenter
import com.torsavio.module.business.toptip.TopTipManager
import com.torsavio.module.business.ui.activity.main.PageSelectionState
import com.torsavio.module.business.ui.adapter.MessageListAdapter
import com.torsavio.module.business.ui.dialog.AdvertisementsDialog
import com.torsavio.module.business.ui.dialog.VideoDialog
import com.torsavio.module.business.ui.fragments.HomePageActivityFragment
import com.torsavio.module.business.utils.PermissionUtil
import com.torsavio.module.business.viewmodel.HandleWorkViewModel
import com.venus.library.baselibrary.entity.UserEntity
import com.venus.library.baselibrary.http.LxHttpUtil
import com.venus.library.location.common.util.LocationUtil
import com.venus.library.util.storage.SPUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The home screen: work status and its switch, tools, today's summary, banner and messages.
 */
class MainActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate after the work button's listener is set. That lambda reads it only on a
     * tap, which cannot come before onCreate returns.
     */
    lateinit var presenter: MainPresenter
        private set
    /**
     * Set only by showTrainingVideo, and it stays null on days the video is skipped.
     * onActivityResult and onDestroy use safe calls, so a null here is a no-op.
     */
    var videoDialog: VideoDialog? = null
        private set
    /**
     * Rows show only the tool title. Items arrive through showTools, and taps go to
     * MainActivity$11.
     */
    private val toolsAdapter = object : BaseQuickAdapter<QueryToolsResponse, BaseViewHolder>(R.layout.item_tool) {
        override fun convert(holder: BaseViewHolder, item: QueryToolsResponse) {
            holder.setText(R.id.tv_tool, item.title)
        }
    }
    private val messageAdapter = MessageListAdapter()
    /** GPS switched on: location starts again (LocationHelper observes gpsEnabled). */
    private val gpsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any provider change triggers this, but only a GPS-on state is written. Turning GPS
            // off does not set the value to false here.
            if (LocationUtil.gpsIsOpen(context)) LocationStore.instance.gpsEnabled.value = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        TopTipManager.getInstance()
        findViewById<RecyclerView>(R.id.rv_tools).adapter = toolsAdapter
        toolsAdapter.setOnItemClickListener(`MainActivity$11`(this))
        findViewById<RecyclerView>(R.id.rv_messages).adapter = messageAdapter
        findViewById<Button>(R.id.btn_work).setOnClickListener {
            // Status is read at tap time: ONLINE goes to updateWorkStatus, ON_SERVICE does nothing
            // so a tap during service changes nothing, and any other status starts work.
            when (UserDataManager.getInstance().getWorkStatus()) {
                UserEntity.WorkStatus.ONLINE -> presenter.updateWorkStatus(this)
                UserEntity.WorkStatus.ON_SERVICE -> {}
                else -> presenter.startWork(this, true)
            }
        }
        presenter = MainPresenter(this, LxHttpUtil.create(LxApi::class.java))
        // ViewModelProvider(this) scopes HandleWorkViewModel to this activity, so a configuration
        // change returns the same instance.
        presenter.attachView(this, ViewModelProvider(this).get(HandleWorkViewModel::class.java))
        // Paired with unregisterReceiver in onDestroy, and both run once per activity instance.
        registerReceiver(gpsReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
        // These calls come after attachView, so the presenter already has its view and ViewModel.
        // refreshWorkStatus then sets the labels from stored status without waiting for the
        // network.
        presenter.loadTodaySummary()
        presenter.checkAppUpdate()
        refreshWorkStatus()
        showTrainingVideo()
    }

    /** The training video plays once a day: when the stored LoginTime is not today. */
    private fun showTrainingVideo() {
        // A day string in yyyy-MM-dd form with a fixed locale, so it does not change with the
        // device language and any two times on the same day compare equal.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
        // A missing LoginTime reads as null, which never equals today, so a first run shows the
        // video.
        if (SharedPreferencesUtils.getSharedPreferences(this, "LastLoginTime").getString("LoginTime", null) != today) {
            videoDialog = VideoDialog(this, today).apply { show() }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including right after onCreate.
        presenter.refreshStatus()
    }

    override fun onDestroy() {
        // Closing the dialog first keeps its window from outliving the activity.
        videoDialog?.dismiss()
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // relies on the registration in onCreate.
        unregisterReceiver(gpsReceiver)
        presenter.release(this)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result where both codes are 272 resumes the video, and any other result leaves
        // the dialog as it is.
        if (requestCode == 272 && resultCode == 272) {
            // With no data the position passed is null, and data without videoProgress gives 0.
            videoDialog?.seekToAndPlay(data?.getIntExtra("videoProgress", 0), true)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PermissionUtil.REQUEST_LOCATION) {
            // An empty grantResults array, as when the request is interrupted, counts as denied,
            // and so does any single denial.
            PermissionUtil.onPermissionResult(this, grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        }
    }

    fun showMessages(messages: List<MessageEntity>?) {
        messageAdapter.setList(messages)
    }

    fun showTodaySummary(summary: TodaySummaryResponse) {
        // A null income prints as 0, while order count and online minutes go into
        // str_today_summary unchanged.
        findViewById<TextView>(R.id.tv_summary).text =
            getString(R.string.str_today_summary, summary.orderCount, summary.income ?: "0", summary.onlineMinutes)
    }

    fun refreshWorkStatus() {
        val status = UserDataManager.getInstance().getWorkStatus()
        // The names array is indexed by enum ordinal, so its order must match WorkStatus. A status
        // beyond the array's length throws ArrayIndexOutOfBoundsException.
        findViewById<TextView>(R.id.tv_work_status).text = resources.getStringArray(R.array.work_status_names)[status.ordinal]
        // Only ONLINE shows the stop label. ON_SERVICE shows the start label even though a tap
        // then does nothing.
        findViewById<Button>(R.id.btn_work).setText(if (status == UserEntity.WorkStatus.ONLINE) R.string.btn_stop_work else R.string.btn_start_work)
    }

    /**
     * The as cast throws when fl_banner holds no fragment or a different one. An empty list still
     * clears the adapter and then hides the container.
     */
    fun showBanner(ads: List<AdResponse>) {
        (supportFragmentManager.findFragmentById(R.id.fl_banner) as HomePageActivityFragment).adapter.setList(ads)
        findViewById<View>(R.id.fl_banner).visibility = if (ads.isEmpty()) View.GONE else View.VISIBLE
    }

    fun showAds(ads: List<AdResponse>) {
        // No dialog opens for an empty list.
        if (ads.isNotEmpty()) AdvertisementsDialog(this, ads).show()
    }

    fun showTiredTips(tips: TiredTipsResponse?) {
        PreventTiredDialog(this, tips).show()
    }

    fun showTools(tools: MutableList<QueryToolsResponse>) {
        toolsAdapter.setList(tools)
    }

    /** The new-message mark follows the signed-in driver's flag. */
    fun refreshMessage() {
        findViewById<View>(R.id.tv_new_message).visibility =
            if (UserDataManager.getInstance().getUserEntity().newMessage) View.VISIBLE else View.GONE
    }

    fun showNewMessage() {
        // Forces the mark on regardless of the stored flag, and the next refreshMessage can hide
        // it again.
        findViewById<View>(R.id.tv_new_message).visibility = View.VISIBLE
    }

    fun updateUnreadCount() {
        // Int::class.javaObjectType asks for Integer, so an absent value comes back null and shows
        // as 0.
        val unread = SPUtil.getObject(Constant.StorageKeys.NEW_MESSAGE, Int::class.javaObjectType) ?: 0
        findViewById<TextView>(R.id.tv_unread).text = getString(R.string.str_unread, unread)
    }

    /** Back to the first page of the home screen. */
    fun resetState() {
        PageSelectionState.INSTANCE.setCurrentPage(0)
    }
}
