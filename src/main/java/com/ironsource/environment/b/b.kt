/*
 * At construction, creates a private m and its own copy of a's list.
 */
package com.ironsource.environment.b

import com.ironsource.mediationsdk.m

internal class b {

    private val b = m()
    /**
     * A new a is made and its list copied, so edits here stay local.
     */
    private val a = ArrayList(com.ironsource.environment.b.a().a)


}
