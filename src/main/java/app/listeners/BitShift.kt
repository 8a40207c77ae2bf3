package app.listeners

import android.view.ViewGroup

/** A transition started under one scene root; the root keys the running transitions of that scene. */
class BitShift(@JvmField val sceneRoot: ViewGroup)
