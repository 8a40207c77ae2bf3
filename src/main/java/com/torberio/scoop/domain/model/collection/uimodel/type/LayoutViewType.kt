/*
 * Grid or list layout, each carrying a distinct integer code, 0 or 1.
 */
package com.torberio.scoop.domain.model.collection.uimodel.type

enum class LayoutViewType(val type: Int) {
    GRID(type = 0),
    LIST(type = 1);
}
