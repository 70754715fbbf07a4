/*
 * Fixes List<String> as the type argument of a_2 in a concrete subclass.
 */
package com.calridor.feature.paywall.viewmodel

import vh.a_2

class StringListTypeToken : a_2<List<String>>()
