// Stand-in for the Fragmentation library, which no registry here serves.
package me.yokeyword.fragmentation

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.os.Bundle
import android.view.View

interface ISupportFragment

open class SupportFragment : Fragment(), ISupportFragment {
    fun requireActivity(): Activity = activity!!

    fun requireContext(): Context = context!!

    open fun start(toFragment: ISupportFragment?) {
        fragmentManager.beginTransaction().replace(android.R.id.content, toFragment as Fragment).addToBackStack(null).commit()
    }

    open fun onLazyInitView(savedInstanceState: Bundle?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs onLazyInitView on view creation; Fragmentation defers it to first visibility.
        onLazyInitView(savedInstanceState)
    }
}
