// Stand-in for the maker's TTS library (not served by any registry): hands on to Android's
// TextToSpeech (the Baidu engine is not rebuilt). A scene's barrier holds back its speech until
// it is cleared; a speech with a higher priority flushes what is queued.
package com.venus.library.tts

import android.app.Activity
import android.speech.tts.TextToSpeech
import com.venus.library.tts.config.Scene
import com.venus.library.tts.config.TtsConfig

object SpeechManager {
    private var tts: TextToSpeech? = null
    var config: TtsConfig? = null
        private set
    private val barriers = mutableSetOf<Scene>()

    fun init(activity: Activity, config: TtsConfig, onError: () -> Unit) {
        this.config = config
        tts = TextToSpeech(activity.applicationContext) { status ->
            if (status != TextToSpeech.SUCCESS) onError()
        }
    }

    fun setBarrierForScene(scene: Scene) {
        barriers.add(scene)
    }

    fun clearBarrierForScene(scene: Scene) {
        barriers.remove(scene)
    }

    fun speak(text: String, scene: Scene, priority: Int = 0) {
        if (scene in barriers) return
        tts?.speak(text, if (priority > 0) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD, null, scene.name)
    }

    fun stop() {
        tts?.stop()
    }

    fun release() {
        tts?.shutdown()
        tts = null
    }
}
