// Stand-in for the maker's TTS library (not served by any registry): what a speech is for.
package com.venus.library.tts.config

enum class Scene { Navigation, Application, Push }
