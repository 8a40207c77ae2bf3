package app.imageloader

import com.stfalcon.imageviewer.StfalconImageViewer

/** Loads one image of the full-screen viewer into its ImageView (the viewer stand-in's loader). */
typealias ImageLoader = StfalconImageViewer.ImageLoader<Any>
