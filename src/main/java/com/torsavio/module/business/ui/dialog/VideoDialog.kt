/*
 * Shows a non-cancelable dialog that streams a video from a configured address. It has a
 * play/pause checkbox, an elapsed/total seconds label, a volume slider, a close button and a
 * full-screen handoff. Playback starts in onCreate, and each player info callback reads the
 * duration and starts a runnable on the shared handler that advances playedSeconds about once a
 * second. The checkbox, seekToAndPlay and the full-screen button cancel or repost that runnable.
 * finishPlayback is reached from close, or three seconds after the counter reaches the duration;
 * it stores today, dismisses and releases the player.
 */
package com.torsavio.module.business.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.MediaController
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView

import com.dmap.api.ConfigManager
import com.efs.sdk.base.newsharedpreferences.SharedPreferencesUtils
import com.torsavio.module.business.R
import com.torsavio.module.business.ui.activity.VideoFullScreenActivity
import com.torsavio.module.business.utils.VolumeChangeHelper
import com.venus.library.baselibrary.config.EnvConfigManager
import com.venus.library.takephoto.camera.video.camera.util.ScreenUtils
import com.venus.library.util.app.ActivityLifecycleManager

/**
 * 播放视频
 */
class VideoDialog(context: Context, todayTime: String) :
    Dialog(context), MediaPlayer.OnInfoListener,
    CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener, VolumeChangeHelper.OnVolumeChangeListener {

    var progressText: TextView? = null
    var closeButton: ImageView? = null
    var fullscreenButton: ImageView? = null
    var voiceSeekBar: SeekBar? = null
    var videoView: VideoView? = null
    var statusCheckBox: CheckBox? = null
    /**
     * Built with no looper argument, so it posts to the thread that creates the dialog. The tick
     * runnable and the delayed finish both run here, and finishPlayback clears them together.
     */
    var handler = Handler()
    var today: String = todayTime
    /**
     * Stays null until the first onInfo call, so pause, resume and full screen have nothing to
     * cancel before then.
     */
    var progressRunnable: Runnable? = null
    var audioManager: AudioManager? = null
    // 当前播放进度（秒）
    var playedSeconds = 1
    // 视频总时长
    var duration = 0
    var volumeReceiver: VolumeChangeHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        this.setCanceledOnTouchOutside(false)
        val contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_video, null)
        // The width is 90% of the screen and the height is three quarters of that width. For a
        // 1080 px screen this gives 972 x 729.
        val dialogWidth = (ScreenUtils.getScreenWidth(context) * 0.9).toInt()
        val dialogHeight = (dialogWidth * 0.75).toInt()
        val layoutParams = ViewGroup.LayoutParams(dialogWidth, dialogHeight)
        setContentView(contentView, layoutParams)

        videoView = findViewById(R.id.videoView)
        statusCheckBox = findViewById(R.id.video_status)
        progressText = findViewById(R.id.video_progress)
        closeButton = findViewById(R.id.video_close)
        fullscreenButton = findViewById(R.id.video_fullscreen)
        voiceSeekBar = findViewById(R.id.seekbar_voice)

        // Closing writes today into the same preference key that finishPlayback uses, then
        // dismisses and releases the player.
        closeButton?.setOnClickListener(`VideoDialog$1` {
            val sp = SharedPreferencesUtils.getSharedPreferences(context, "LastLoginTime")
            val editor = sp.edit()
            editor.putString("LoginTime", today)
            editor.apply()
            this@VideoDialog.dismiss()
            dismiss()
            finishPlayback()
        })

        fullscreenButton?.setOnClickListener(`VideoDialog$2` {
            // Stops the counter so playedSeconds stays frozen at the second that is passed to the
            // full-screen activity.
            progressRunnable?.let { handler.removeCallbacks(it) }
            val intent = Intent(context, VideoFullScreenActivity::class.java).apply {
                putExtra("videoProgress", playedSeconds)
            }
            // Starts the activity from the current foreground activity for a result, with request
            // code 272.
            ActivityLifecycleManager.currentActivity()!!.startActivityForResult(intent, 272)
        })

        val mc = MediaController(context)
        mc.setAnchorView(videoView)
        // The full URL is the base URL joined directly to the configured path, with no separator
        // added.
        val videoUrl = EnvConfigManager.getApiBaseUrl() + ConfigManager.instance.getVideoUri()
        val uri: Uri = Uri.parse(videoUrl)
        videoView?.setMediaController(mc)
        videoView?.setVideoURI(uri)
        videoView?.start()
        videoView?.setOnInfoListener(this)

        // The box is checked before its listener is attached, so this initial state does not call
        // onCheckedChanged.
        statusCheckBox?.isChecked = true
        statusCheckBox?.setOnCheckedChangeListener(this)

        // 设置音量，初始化为当前系统声音值
        audioManager = ActivityLifecycleManager.currentActivity()!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // The slider range is the music stream's maximum and its position is the current level.
        // The listener is attached afterwards, so these assignments do not write the volume back.
        audioManager?.let { manager ->
            val streamMaxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            val streamVolume = manager.getStreamVolume(AudioManager.STREAM_MUSIC)

            voiceSeekBar?.max = streamMaxVolume
            voiceSeekBar?.progress = streamVolume
            voiceSeekBar?.setOnSeekBarChangeListener(this)
        }

        // The helper reports outside volume changes to onVolumeChanged and
        // onVolumeSettingsChanged, and finishPlayback releases it.
        volumeReceiver = VolumeChangeHelper(context)
        volumeReceiver?.setOnVolumeChangeListener(this)
    }

    /**
     * Called to indicate an info or a warning.
     *
     * @param mp    MediaPlayer
     * @param what  info代表的信息。
     * @param extra 补充信息，目前未用。
     *
     */
    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        // Runs for every info event, whatever `what` is. It recomputes the duration in whole
        // seconds (95 500 ms becomes 95) and replaces the tick runnable.
        duration = mp?.duration!! / 1000
        // 移除上一次的计时任务，避免重复计时
        progressRunnable?.let { handler.removeCallbacks(it) }
        progressRunnable = object : Runnable {
            override fun run() {
                // 更新ui
                progressText?.let {
                    // The label shows the value before it is incremented, so the first tick shows
                    // 1 unless a seek set another value.
                    it.text = "${formatTime(playedSeconds)}/${formatTime(duration)}"
                }
                playedSeconds++
                if(playedSeconds > duration){
                    // Once the counter passes the duration, it is clamped and the tick stops. For
                    // example, with a duration of 95, 96 becomes 95 and playback finishes 3000 ms
                    // later.
                    playedSeconds = duration
                    handler.removeCallbacks(progressRunnable!!)
                    handler.postDelayed(object :Runnable{
                        override fun run() {
                            finishPlayback()
                        }
                    }, 3000L)
                } else {
                    handler.postDelayed(progressRunnable!!, 999)
                }
            }
        }
        handler.removeCallbacks(progressRunnable!!)
        // post runs the first tick right away instead of waiting a second.
        handler.post(progressRunnable!!)
        return true
    }

    /**
     * Produces m:ss. For example, 7 gives "0:07", 42 gives "0:42" and 125 gives "2:05". Minutes
     * are not wrapped into hours, so 3700 gives "61:40".
     */
    private fun formatTime(totalSeconds: Int): String {
        val minStr: String
        val secStr: String
        if (totalSeconds < 10) {
            minStr = "0:0"
            secStr = "$totalSeconds"
        } else if (totalSeconds < 60) {
            minStr = "0:"
            secStr = "$totalSeconds"
        } else {
            val m = totalSeconds / 60
            val s = totalSeconds % 60
            minStr = "$m:"
            secStr = if (s < 10) {
                "0$s"
            } else {
                "$s"
            }
        }

        return "$minStr$secStr"
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // The slider value is applied directly as the music stream level, with no flags. This also
        // runs when onVolumeChanged sets progress, which writes back the level just read.
        audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * Called when the checked state of a compound button has changed.
     *
     * @param buttonView The compound button view whose state has changed.
     * @param isChecked  The new checked state of buttonView.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

        if (isChecked) {
            if (!(videoView?.isPlaying!!)) {
                videoView?.start()
            }
            // The tick counts on from where the pause froze it.
            progressRunnable?.let { handler.removeCallbacks(it); handler.post(it) }
        } else {
            // Unchecking cancels the tick before pausing, so the counter holds its value until it
            // is checked again.
            progressRunnable?.let { handler.removeCallbacks(it) }
            videoView?.pause()
        }
    }

    /**
     * 播放完毕，销毁释放
     */
    fun finishPlayback() {
        // Stores today under "LoginTime" in the "LastLoginTime" preferences, as the close button
        // does.
        val sp = SharedPreferencesUtils.getSharedPreferences(context, "LastLoginTime")
        val editor = sp.edit()
        editor.putString("LoginTime", today)
        editor.apply()
        this.dismiss()
        // Resets the counter to its starting value of 1 for any later showing.
        playedSeconds = 1
        // A null token removes every pending callback, both the tick and the scheduled finish.
        handler.removeCallbacksAndMessages(null)
        volumeReceiver?.release()
        videoView?.stopPlayback()
        // After this, every videoView?. call becomes a no-op.
        videoView = null
    }

    /**
     * playProgress is in seconds and must not be null. When isBack is true, the tick is cancelled
     * first.
     */
    fun seekToAndPlay(playProgress: Int?, isBack: Boolean) {
        if (isBack) {
            progressRunnable?.let { handler.removeCallbacks(it) }
        }
        // seek 秒
        playedSeconds = playProgress!!
        // A seek happens only for positive seconds, converted to milliseconds (30 becomes 30000).
        if(playedSeconds > 0) {
            videoView?.seekTo(playedSeconds * 1000)
        }
        // This fires onCheckedChanged, which reposts the tick, only if the box was unchecked. If
        // it was already checked, the counter restarts only when onInfo posts it again.
        statusCheckBox?.isChecked = true
        videoView?.start()
    }

    /**
     * Called when volume has changed.
     * 当音量改变的时候
     */
    override fun onVolumeChanged() {
        // Re-reads the range and level so the slider follows volume changes made outside this
        // dialog.
        audioManager?.let { manager ->
            val streamMaxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            val streamVolume = manager.getStreamVolume(AudioManager.STREAM_MUSIC)
            voiceSeekBar?.max = streamMaxVolume
            voiceSeekBar?.progress = streamVolume
        }
    }

    override fun onVolumeSettingsChanged() {
        // Does the same resync when the helper reports a settings change.
        audioManager?.let { manager ->
            val streamMaxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            val streamVolume = manager.getStreamVolume(AudioManager.STREAM_MUSIC)
            voiceSeekBar?.max = streamMaxVolume
            voiceSeekBar?.progress = streamVolume
        }
    }
}
