/*
 * Shows one fragment full-screen: startFgt parks the target in a static slot and launches this
 * activity, whose onCreate adds that fragment, or FgtMe when none is waiting.
 */
package com.bralevo.wongxd

import android.app.Activity
import android.app.Fragment
import android.content.Intent
import android.os.Bundle

import com.bralevo.wongxd.me.FgtMe

import me.yokeyword.fragmentation.ISupportFragment

class AtyContainer : Activity() {
    companion object {
        private var next: ISupportFragment? = null

        fun startFgt(activity: Activity, toFragment: ISupportFragment?) {
            next = toFragment
            activity.startActivity(Intent(activity, AtyContainer::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentManager.beginTransaction().add(android.R.id.content, (next ?: FgtMe()) as Fragment).commit()
        // Clearing the slot makes a later plain launch show FgtMe.
        next = null
    }
}
