package com.torberio.scoop.presentation.discovery.item.book

/** Lets a section of the discover list reach the fragment that shows it. */
class DiscoverBookSectionListener(val fragment: DiscoverBookFragment)
