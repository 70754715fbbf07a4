/*
 * Stand-in for com.google.firebase.crashlytics.ktx: Firebase.crashlytics, the FirebaseCrashlytics
 * stand-in.
 */
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

val Firebase.crashlytics: FirebaseCrashlytics get() = FirebaseCrashlytics.getInstance()
