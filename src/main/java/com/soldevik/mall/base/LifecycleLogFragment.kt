/*
 * Base Fragment that writes one debug log line for each lifecycle callback it overrides, tagged
 * with the runtime subclass name. Every override except onCreateView calls super first and then
 * logs. Because each call still goes through super, subclasses keep normal Fragment behaviour and
 * get a trace of their lifecycle in order.
 */
package com.soldevik.mall.base

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

open class LifecycleLogFragment : Fragment() {
    /**
     * Read through javaClass at runtime, so a subclass such as HomeFragment logs under
     * "HomeFragment" and not under this base class's name.
     */
    protected val TAG: String = javaClass.simpleName

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.d(TAG, "Lifecycle onAttach")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "Lifecycle onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Logs before delegating and returns the base Fragment's result unchanged, so a subclass
        // that needs its own view must override this method.
        Log.d(TAG, "Lifecycle onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "Lifecycle onViewCreated")
    }

    override fun onStart() {
        super.onStart()
        Log.d(TAG, "Lifecycle onStart")
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "Lifecycle onResume")
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "Lifecycle onPause")
    }

    override fun onStop() {
        super.onStop()
        Log.d(TAG, "Lifecycle onStop")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d(TAG, "Lifecycle onDestroyView")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "Lifecycle onDestroy")
    }

    override fun onDetach() {
        super.onDetach()
        Log.d(TAG, "Lifecycle onDetach")
    }
}
