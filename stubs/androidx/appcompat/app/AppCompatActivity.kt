/*
 * Stand-in for androidx.appcompat.app.AppCompatActivity: a FragmentActivity (no AppCompat theming
 * or action bar), with the content-layout constructor.
 */
package androidx.appcompat.app

import androidx.fragment.app.FragmentActivity

open class AppCompatActivity : FragmentActivity {
    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)
}
