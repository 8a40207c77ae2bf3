/*
 * Enumerates four child view kinds: vertical card, horizontal card, category and icon.
 */
package com.torberio.scoop.domain.model.discovery.type

enum class DiscoverViewChildType {
  ViewVerticalCard,
  ViewHorizontalCard,
  ViewCategory,
  ViewIcon;
}
