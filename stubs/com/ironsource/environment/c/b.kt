// Stand-in for ironSource mediation SDK (not served): c.b, the metadata processing f.b calls.
package com.ironsource.environment.c

import org.json.JSONObject

internal object b {

    // A copy of the metadata, or null when there is none (then the caller keeps its entry)
    @JvmStatic
    fun a(md: JSONObject?): JSONObject? = md?.let { JSONObject(it.toString()) }
}
