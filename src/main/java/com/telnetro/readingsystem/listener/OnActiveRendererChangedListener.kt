/*
 * Callback given the previous and the new renderer; either may be null.
 */
package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.Renderer

interface OnActiveRendererChangedListener {
    fun onActiveRendererChanged(previousRenderer: Renderer?, newRenderer: Renderer?)
}
