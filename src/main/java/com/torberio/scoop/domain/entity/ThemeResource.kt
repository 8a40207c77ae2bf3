/*
 * Four theme choices; the order they are declared in sets each constant's ordinal.
 */
package com.torberio.scoop.domain.entity

enum class ThemeResource {
    WHITE,
    GREEN,
    BLACK,
    BROWN;

}
