// Stand-in for ironSource mediation SDK (not served): m, the device-data reader the environment token builders use.
package com.ironsource.mediationsdk

import org.json.JSONObject

/**
 * Holds the device data it was given (none without the SDK) and answers for the keys asked.
 */
internal class m(private val data: Map<String, Any> = emptyMap()) {

    // The asked keys that have a value, in one JSON object; a key without a value is left out
    fun a(keys: List<String>): JSONObject {
        val result = JSONObject()
        for (key in keys) {
            data[key]?.let { result.put(key, it) }
        }
        return result
    }
}
