package com.ironsource.environment.b

internal class a {
    /**
     * Holds only "asid"; b_2 copies it on creation.
     */
    val a_4: List<String> = listOf("asid")
}
