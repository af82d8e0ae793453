package com.ironsource.environment.b

internal class a {
    /**
     * Holds only "asid"; b copies it on creation.
     */
    val a: List<String> = listOf("asid")
}
