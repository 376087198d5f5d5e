/*
 * Checks that VideoFullScreenActivity starts from the videoProgress extra, holds its clock while
 * paused and returns its progress with result code 272, both when back is pressed and when the
 * video ends. info gives the shadow player a length and fires rendering start, and tick advances
 * the main looper in roughly one-second steps.
 */
package com.torsavio.module.business.ui.activity

import android.content.Intent
import android.view.KeyEvent
import com.torsavio.module.business.TestEnv
import com.torsavio.module.business.ui.dialog.info
import com.torsavio.module.business.ui.dialog.tick
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView.PAUSE

@RunWith(RobolectricTestRunner::class)
class VideoFullScreenActivityTest {
    private val env = TestEnv()

    @After
    fun tearDown() = env.stop()

    private fun open(progress: Int) = Robolectric.buildActivity(VideoFullScreenActivity::class.java,
        Intent(getApplication(), VideoFullScreenActivity::class.java).putExtra("videoProgress", progress)).setup()

    @Test
    fun pausesAndReturnsProgressOnBackAndAtEnd() {
        val c = open(5)
        val a = c.get()
        info(a.videoView!!, 8000)
        // Extra 5 and an 8000 ms length show 0:05/0:08; after pausing, two ticks leave that text
        // and put the view in PAUSE.
        assertEquals("0:05/0:08", a.progressText!!.text.toString())
        c.pause()
        tick(2)
        assertEquals("0:05/0:08", a.progressText!!.text.toString())
        assertEquals(PAUSE, shadowOf(a.videoView).currentVideoState)
        // Back finishes the activity with code 272 and reports 6 as progress, although the text
        // still reads 0:05.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(a.isFinishing)
        assertEquals(272, shadowOf(a).resultCode)
        assertEquals(6, shadowOf(a).resultIntent.getIntExtra("videoProgress", 0))

        val end = open(1).get()
        // The second run starts at 1 with a 3500 ms video.
        info(end.videoView!!, 3500)
        end.statusCheckBox!!.isChecked = false
        tick(2)
        end.statusCheckBox!!.isChecked = true // counts on from 0:02
        // tick(0) alone leaves it running; one more second finishes it on its own and returns 3 as
        // progress.
        tick(0)
        assertFalse(end.isFinishing)
        tick(1)
        assertTrue(end.isFinishing)
        assertEquals(3, shadowOf(end).resultIntent.getIntExtra("videoProgress", 0))
    }
}
