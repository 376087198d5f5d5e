/*
 * Plays a video full screen from a URL built from the API base URL and a configured video path,
 * starting from a position in seconds passed in the intent, and returns the reached position with
 * result code 272 when it closes. A tick posted on the main handler about once a second advances
 * and shows that position. The play/pause checkbox, onPause and onInfo share the fields
 * videoProgress and scheduled to start and stop the tick. The tick is only created in onInfo, so
 * before the first info event the checkbox can toggle playback but has no tick to post or remove.
 * A seek bar sets the music stream volume and is refreshed through VolumeChangeHelper callbacks.
 */
package com.torsavio.module.business.ui.activity

import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.MediaController
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity

import com.dmap.api.VideoConfigManager
import com.torsavio.module.business.R
import com.torsavio.module.business.utils.VolumeChangeHelper
import com.venus.library.baselibrary.config.EnvConfigManager
import com.venus.library.util.app.ActivityLifecycleManager

class VideoFullScreenActivity : AppCompatActivity(), MediaPlayer.OnInfoListener,
    CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener,
    VolumeChangeHelper.OnVolumeChangeListener {


    /**
     * Video length in whole seconds, from the player's milliseconds divided by 1000, so 125400 ms
     * gives 125.
     */
    var duration: Int = 0
    var playEnabled: Boolean = false
    /**
     * Tells onInfo whether a tick chain is already posted, so a later info event does not start a
     * second one.
     */
    var scheduled: Boolean = false
    /**
     * Position in seconds; it advances by one per tick instead of being read from the player.
     */
    var videoProgress = 1
    var voiceSeekBar: SeekBar? = null
    var volumeHelper: VolumeChangeHelper? = null
    var handler: Handler = Handler()
    var progressText: TextView? = null
    var videoView: VideoView? = null
    var progressRunnable: Runnable? = null
    var statusCheckBox: CheckBox? = null
    var audioManager: AudioManager? = null


    /**
     * Runs on user taps and also when onPause unchecks the box, because the listener is registered
     * after onCreate checks it.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        playEnabled = isChecked;
        if (isChecked) {
            if (!videoView!!.isPlaying) {
                videoView?.start()
            }
            // The tick counts on from where the pause froze it.
            progressRunnable?.let { handler.removeCallbacks(it); handler.post(it); scheduled = true }
        } else {
            progressRunnable?.let { handler.removeCallbacks(it) }
            videoView?.pause()
            scheduled = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_full_screen)
        // Defaults to 0 when the caller passes no position.
        videoProgress = intent.getIntExtra("videoProgress", 0)
        videoView = findViewById(R.id.videoView)
        statusCheckBox = findViewById(R.id.video_status)
        progressText = findViewById(R.id.video_progress)
        voiceSeekBar = findViewById(R.id.seekbar_voice)

        val imageView: ImageView = findViewById(R.id.video_small)
        // Removes the tick first so the position cannot move after it is put in the result.
        imageView.setOnClickListener(`VideoFullScreenActivity$2` {
            progressRunnable?.let { handler.removeCallbacks(it) }
            intent.putExtra("videoProgress", videoProgress)
            setResult(272, intent)
            finish()
        })
        val mediaController = MediaController(this);
        mediaController.setAnchorView(videoView);
        val uri = Uri.parse(
            "${EnvConfigManager.getApiBaseUrl()}${VideoConfigManager.instance.getVideoUri()}"
        )
        videoView?.setMediaController(mediaController);
        videoView?.setVideoURI(uri);
        videoView?.start();
        videoView?.setOnInfoListener(this@VideoFullScreenActivity);
        // Checked before the listener is attached, so start-up does not call onCheckedChanged.
        statusCheckBox?.isChecked = true
        statusCheckBox?.setOnCheckedChangeListener(this)
        // The audio service comes from the currently tracked activity; the !! throws if there is
        // none.
        audioManager =
            ActivityLifecycleManager.currentActivity()!!.getSystemService(
                AUDIO_SERVICE
            ) as AudioManager
        val max = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        val current = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The bar's range equals the stream's volume steps, so progress is a volume index
        // directly.
        voiceSeekBar?.max = max!!
        voiceSeekBar?.progress = current!!
        voiceSeekBar?.setOnSeekBarChangeListener(this)
        volumeHelper = VolumeChangeHelper(this)
        volumeHelper?.setOnVolumeChangeListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token clears every pending callback, including the tick.
        handler.removeCallbacksAndMessages(null)
        volumeHelper?.release()
        videoView?.stopPlayback()
        videoView = null
    }


    /**
     * Each info event seeks the player to videoProgress (seconds times 1000) and replaces the tick
     * object; returning true marks the event handled.
     */
    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        videoView?.seekTo(videoProgress * 1000)
        duration = mp?.getDuration()!! / 1000
        // Ticks about once a second to update the progress label; at the end the result is returned and the screen closes
        progressRunnable = object : Runnable {
            override fun run() {
                if (progressText != null) {
                    progressText?.text =
                        formatSeconds(videoProgress) + "/" + formatSeconds(duration)
                }
                videoProgress++
                if (videoProgress > duration) {
                    videoProgress = duration
                    handler.removeCallbacks(progressRunnable!!)
                    intent.putExtra("videoProgress", videoProgress)
                    setResult(272, intent)
                    finish()
                } else {
                    handler.postDelayed(progressRunnable!!, 999)
                }
            }
        }
        // Any earlier copy is removed, and a new post happens only when no chain is marked as
        // running.
        handler.removeCallbacks(progressRunnable!!)
        if (!scheduled) {
            handler.post(progressRunnable!!)
        }
        scheduled = true
        return true
    }

    /**
     * The position is returned, and the key still goes on to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            intent.putExtra("videoProgress", videoProgress)
            setResult(272, intent)
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Unchecking also runs onCheckedChanged, which pauses and removes the tick as well.
        statusCheckBox?.isChecked = false;
        scheduled = false;
        videoView?.pause();
        progressRunnable?.let { handler.removeCallbacks(it) }
    }

    /**
     * Makes m:ss text; 7 gives 0:07, 45 gives 0:45 and 125 gives 2:05.
     */
    private fun formatSeconds(seconds: Int): String {
        if (seconds < 10) {
            return "0:0" + seconds
        } else if (seconds < 60) {
            return "0:$seconds"
        } else {
            val min = seconds / 60;
            val remain = seconds % 60;
            if (remain < 10) {
                return "$min:0$remain"
            } else {
                return "$min:$remain"
            }
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Also fires when onVolumeChanged sets progress in code; flag 0 shows no system volume UI.
        audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * Reads max and current again so the bar follows volume changes made outside this screen.
     */
    override fun onVolumeChanged() {
        val max = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        val current = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC);
        voiceSeekBar?.max = max!!
        voiceSeekBar?.progress = current!!
    }

    override fun onVolumeSettingsChanged() {
        val max = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        val current = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC);
        voiceSeekBar?.max = max!!
        voiceSeekBar?.progress = current!!
    }
}
