package com.solvavex.voicefy.util.liveData

/**
 * Wraps a value posted through LiveData as one event.
 */
class LiveDataEvent<out T>(private val content: T) {

    fun peekContent(): T = content
}
