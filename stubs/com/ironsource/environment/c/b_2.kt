// Stand-in for ironSource mediation SDK (not served): c.b_2, the metadata processing f.b_2 calls.
package com.ironsource.environment.c

import org.json.JSONObject

internal object b_2 {

    // A copy of the metadata, or null when there is none (then the caller keeps its entry)
    @JvmStatic
    fun a(md: JSONObject?): JSONObject? = md?.let { JSONObject(it.toString()) }
}
