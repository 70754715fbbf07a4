/*
 * The launcher activity. It also takes images shared to the app (one or several); MainFragment
 * reads them from its intent. Its view models come from the app's factory.
 */
package com.calridor.removebg.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import com.calridor.removebg.RemoveBgApplication
import com.calridor.removebg.ui.main.MainFragment

class MainActivity : AppCompatActivity() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = (application as RemoveBgApplication).viewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, MainFragment()).commit()
        }
    }

    fun getAnalytics(): AnalyticsTracker = (application as RemoveBgApplication).viewModelFactory.analytics
}
