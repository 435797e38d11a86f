/*
 * Forwards error logs to android.util.Log.e and returns its result.
 */
package com.bralevo.lib.util

object Log {
    fun e(tag: String, msg: String) = android.util.Log.e(tag, msg)
}
