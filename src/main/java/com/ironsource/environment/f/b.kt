/*
 * Builds a JSONObject from b.a, which receives a private copy of f.a's list. The companion then
 * swaps the result's "md" entry for whatever c.b.a returns for it. If c.b.a gives null, the old
 * entry stays.
 */
package com.ironsource.environment.f

import com.ironsource.mediationsdk.m
import org.json.JSONException
import org.json.JSONObject

internal class b {
    /**
     * A fresh copy of the key list from f.a, so edits stay local.
     */
    private val a = ArrayList(com.ironsource.environment.f.a().a)
    private val b = m()

    /**
     * Both steps can throw JSONException, so callers must handle it.
     */
    @Throws(JSONException::class)
    fun a(): JSONObject =
        Companion.a(b.a(a))

    companion object {
        // Replaces the "md" entry with its processed form when there is one
        @JvmStatic
        @Throws(JSONException::class)
        fun a(tokenData: JSONObject): JSONObject {
            // optJSONObject gives null when "md" is absent or not an object; then tokenData keeps
            // its old "md".
            com.ironsource.environment.c.b.a(tokenData.optJSONObject("md"))?.let {
                tokenData.put("md", it)
            }
            // The same object passed in is changed in place and returned.
            return tokenData
        }
    }
}
