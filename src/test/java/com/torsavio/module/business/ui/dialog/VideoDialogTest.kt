/*
 * Tests the training-video dialog that MainActivity opens unless the stored last-login date is
 * today, and defines the info and tick helpers. info registers a length for the view's URL with
 * ShadowMediaPlayer and fires the view's info listener with rendering start, which begins the
 * progress text. tick then advances the main looper in 999 ms steps. The tests cover closing,
 * which stores today, the clock and pause, a round trip through the full-screen activity and the
 * volume bar following STREAM_MUSIC.
 */
package com.torsavio.module.business.ui.dialog

import android.content.Intent
import android.media.AudioManager
import android.media.AudioManager.STREAM_MUSIC
import android.media.MediaPlayer
import android.os.Looper.getMainLooper
import android.provider.Settings
import android.widget.VideoView
import com.torsavio.module.business.TestEnv
import com.torsavio.module.business.ui.activity.MainActivity
import com.torsavio.module.business.ui.activity.VideoFullScreenActivity
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.ShadowVideoView.PAUSE
import org.robolectric.shadows.ShadowVideoView.START
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers.getField
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

/** The player reports info for the view's URL, whose length (ms) the shadow is given. */
fun info(v: VideoView, ms: Int) {
    val url = shadowOf(v).videoURIString
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), MediaInfo(ms, 0))
    val mp = MediaPlayer().apply { setDataSource(url); prepare() }
    // The listener is read from the VideoView's private mOnInfoListener field and called directly
    // with a prepared MediaPlayer; tick(0) then runs what it posted.
    getField<MediaPlayer.OnInfoListener>(v, "mOnInfoListener").onInfo(mp, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0)
    tick(0)
}

/** Idles, then runs the main looper s ticks of 999 ms (one at a time: each redraw moves the clock on). */
fun tick(s: Int) {
    shadowOf(getMainLooper()).idle()
    // With s = 0, only work already due on the main looper runs.
    repeat(s) { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(999)) }
}

@RunWith(RobolectricTestRunner::class)
class VideoDialogTest {
    private val env = TestEnv()
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
    /**
     * Mode 0 is MODE_PRIVATE; this is the same LoginTime key that MainPresenterTest stamps with
     * today.
     */
    private val prefs = getApplication().getSharedPreferences("LastLoginTime", 0)
    private val main = Robolectric.buildActivity(MainActivity::class.java)

    @After
    fun tearDown() {
        main.destroy()
        env.stop()
    }

    /**
     * Builds and starts MainActivity and returns its video dialog; the !! fails the test if none
     * was created.
     */
    private fun open() = main.setup().get().videoDialog!!

    @Test
    fun opensUntilClosedToday() {
        prefs.edit().putString("LoginTime", "2000-01-01").commit()
        val d = open()
        assertTrue(d.isShowing)
        assertEquals(env.api.baseUrl + "video/training.mp4", shadowOf(d.videoView).videoURIString)
        d.statusCheckBox!!.isChecked = false // before the player's first info
        // Closing stores today's date, so the next MainActivity built here has no video dialog.
        d.fullscreenButton!!.performClick()
        d.closeButton!!.performClick()
        assertFalse(d.isShowing)
        assertEquals(today, prefs.getString("LoginTime", null))
        Robolectric.buildActivity(MainActivity::class.java).setup().apply { assertNull(get().videoDialog) }.destroy()
    }

    @Test
    fun ticksAndPauses() {
        val d = open()
        val text = { d.progressText!!.text.toString() }
        // 3725400 ms is 62 min 5.4 s, shown as 62:05. Rendering start shows 0:01, and each tick
        // adds a second, so 6 ticks reach 0:07 and 52 more reach 0:59.
        info(d.videoView!!, 3725400)
        assertEquals("0:01/62:05", text())
        tick(6)
        assertEquals("0:07/62:05", text())
        tick(52)
        assertEquals("0:59/62:05", text())
        // Unchecked, five ticks leave 0:59 and the view paused; rechecking starts the view, and
        // one tick then shows 1:01.
        d.statusCheckBox!!.isChecked = false
        tick(5)
        assertEquals("0:59/62:05", text())
        assertEquals(PAUSE, shadowOf(d.videoView).currentVideoState)
        d.statusCheckBox!!.isChecked = true
        assertEquals(START, shadowOf(d.videoView).currentVideoState)
        tick(1)
        assertEquals("1:01/62:05", text())
    }

    @Test
    fun fullScreenRoundTripResumesAtSameSecondAndEnds() {
        val d = open()
        val v = d.videoView!!
        // The video is 130000 ms, or 2:10. The full-screen click starts VideoFullScreenActivity
        // for result with request code 272, and the full-screen view begins at 2000 ms.
        info(v, 130000)
        d.fullscreenButton!!.performClick()
        val started = shadowOf(main.get()).nextStartedActivityForResult
        assertEquals(272, started.requestCode)
        val full = Robolectric.buildActivity(VideoFullScreenActivity::class.java, started.intent).setup().get()
        info(full.videoView!!, 130000)
        assertEquals(2000, full.videoView!!.currentPosition)
        // After 123 ticks it reads 2:05. The small-screen button returns 272, and delivering that
        // result seeks the dialog's view to 126000 ms, shown as 2:06 after info.
        tick(123)
        assertEquals("2:05/2:10", full.progressText!!.text.toString())
        full.findViewById<android.view.View>(com.torsavio.module.business.R.id.video_small)!!.performClick()
        assertEquals(272, shadowOf(full).resultCode)
        shadowOf(main.get()).receiveResult(started.intent, 272, shadowOf(full).resultIntent)
        assertEquals(126000, v.currentPosition)
        info(v, 130000)
        assertEquals("2:06/2:10", d.progressText!!.text.toString())
        // The dialog still shows after 4 ticks and closes within the next 4, storing today's date
        // just as the close button does.
        tick(4)
        assertTrue(d.isShowing)
        tick(4)
        assertFalse(d.isShowing)
        assertEquals(today, prefs.getString("LoginTime", null))
    }

    @Test
    fun volumeBarFollowsSystemVolume() {
        val d = open()
        val am = main.get().getSystemService(AudioManager::class.java)!!
        // Moving the bar sets the music stream to 4. Later system changes reach the bar through
        // the VOLUME_CHANGED_ACTION broadcast and through a change notification on
        // Settings.System, each applied once tick(0) runs the main looper.
        d.voiceSeekBar!!.progress = 4
        assertEquals(4, am.getStreamVolume(STREAM_MUSIC))
        am.setStreamVolume(STREAM_MUSIC, 9, 0)
        getApplication().sendBroadcast(Intent("android.media.VOLUME_CHANGED_ACTION"))
        tick(0)
        assertEquals(9, d.voiceSeekBar!!.progress)
        am.setStreamVolume(STREAM_MUSIC, 2, 0)
        getApplication().contentResolver.notifyChange(Settings.System.CONTENT_URI, null)
        tick(0)
        assertEquals(2, d.voiceSeekBar!!.progress)
    }
}
