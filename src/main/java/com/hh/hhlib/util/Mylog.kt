package com.hh.hhlib.util

import android.util.Log

/**
 * Error log of hhlib; Java calls it as Mylog.INSTANCE.
 */
object Mylog {
    fun e(tag: String, e: Exception) {
        Log.e(tag, e.toString(), e)
    }
}
