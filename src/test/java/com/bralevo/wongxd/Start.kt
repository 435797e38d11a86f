/*
 * A manual smoke run that launches AtyContainer, waits a second for the background fetch, drains
 * main-looper work for 1.5 s and prints the window's visible text; it asserts nothing.
 */
package com.bralevo.wongxd

import android.os.Looper.getMainLooper
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val activity = buildActivity(AtyContainer::class.java).setup().get()
        Thread.sleep(1000)
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500))
        println(shadowOf(activity.window.decorView).innerText())
    }
}
