/*
 * Exposes a fixed two-item list: "asid" and "lat".
 */
package com.ironsource.environment.d

internal class a {
    val a: List<String> = listOf("asid", "lat")
}
