/*
 * Stand-in for com.google.firebase.ktx.Firebase: the receiver of the Firebase KTX extensions.
 */
package com.google.firebase.ktx

object Firebase
