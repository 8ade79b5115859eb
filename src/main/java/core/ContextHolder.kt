package core

import android.content.Context

/**
 * App-wide singleton that keeps the application context, created once by MainActivity.
 */
class ContextHolder(val appContext: Context) {
    companion object {
        @Volatile
        var instance: ContextHolder? = null
    }
}
