/*
 * Stand-in for androidx.fragment.app.FragmentActivity: a ComponentActivity with a
 * supportFragmentManager whose fragments follow the activity's lifecycle.
 */
package androidx.fragment.app

import android.os.Bundle
import androidx.activity.ComponentActivity

/**
 * Fragments follow the activity's callbacks, but none are restored from savedInstanceState, unlike
 * AndroidX, which recreates them.
 */
open class FragmentActivity : ComponentActivity {
    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    val supportFragmentManager: FragmentManager = FragmentManager(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.moveTo(Fragment.CREATED)
    }

    override fun onStart() {
        super.onStart()
        supportFragmentManager.moveTo(Fragment.STARTED)
    }

    override fun onResume() {
        super.onResume()
        supportFragmentManager.moveTo(Fragment.RESUMED)
    }

    override fun onPause() {
        supportFragmentManager.moveTo(Fragment.STARTED)
        super.onPause()
    }

    override fun onStop() {
        supportFragmentManager.moveTo(Fragment.CREATED)
        super.onStop()
    }

    override fun onDestroy() {
        supportFragmentManager.moveTo(Fragment.INITIALIZING)
        super.onDestroy()
    }
}
