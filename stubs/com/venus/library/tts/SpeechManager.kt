// Stand-in for the maker's TTS library (not served by any registry): hands on to Android's
// TextToSpeech (the Baidu engine is not rebuilt). A speech with a priority flushes what is queued;
// clearing a scene's barrier stops that scene's speech still playing.
package com.venus.library.tts

import android.app.Activity
import android.speech.tts.TextToSpeech
import com.venus.library.tts.config.Scene
import com.venus.library.tts.config.TtsConfig

object SpeechManager {
    private var tts: TextToSpeech? = null
    var config: TtsConfig? = null
        private set
    private var lastScene: Scene? = null

    fun init(activity: Activity, config: TtsConfig, onError: () -> Unit) {
        this.config = config
        tts = TextToSpeech(activity.applicationContext) { status ->
            if (status != TextToSpeech.SUCCESS) onError()
        }
    }

    fun clearBarrierForScene(scene: Scene) {
        if (lastScene == scene) tts?.stop()
    }

    fun speak(text: String, scene: Scene, priority: Int = 0) {
        lastScene = scene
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
