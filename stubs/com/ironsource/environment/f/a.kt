// Stand-in for ironSource mediation SDK (not served): f.a, the key list of the token f.b builds.
package com.ironsource.environment.f

internal class a {
    /**
     * The same keys as d/a, plus "md", the metadata entry f.b processes.
     */
    val a: List<String> = listOf("asid", "lat", "md")
}
