/*
 * A base fragment whose view is inflated from the layout id that a subclass gives in layoutRes;
 * passing false leaves attaching the view to the container.
 */
package com.bralevo.wongxd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import me.yokeyword.fragmentation.SupportFragment

abstract class FgtTemp : SupportFragment() {
    abstract fun layoutRes(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutRes(), container, false)
}
