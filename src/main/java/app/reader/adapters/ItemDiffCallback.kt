/*
 * Compares list items for DiffUtil by checking the runtime type of the old item. areItemsTheSame
 * matches on one key field per type, for example page number, id, slug, title or collection name.
 * areContentsTheSame uses equals for most types, but profile menu and setting items compare only
 * their name. Any other type returns false from both methods, so DiffUtil treats it as removed and
 * inserted. newItem is cast to oldItem's type, so both lists must hold the same type at each
 * compared pair, or the cast throws ClassCastException.
 */
package app.reader.adapters

import androidx.recyclerview.widget.DiffUtil
import app.errors.CatchErrorLambda
import app.share.image.ShareableImage
import com.torberio.scoop.domain.model.category.CategoryTopic
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import com.torberio.scoop.domain.model.collection.uimodel.ParentCollectionUiModel
import com.torberio.scoop.domain.model.collection.user.UserCollectionUiModel
import com.torberio.scoop.domain.model.discovery.DiscoverItem
import com.torberio.scoop.presentation.profile.ProfileMenuItem
import com.torberio.scoop.presentation.profile.ProfileSettingItem
import com.torberio.scoop.presentation.reader.core.model.NavigationItem

class ItemDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {

  /**
   * DiffUtil calls this only for pairs that areItemsTheSame already matched, and false here makes
   * the item rebind.
   */
  override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
    return when (oldItem) {
      is NavigationItem -> {
        // The bare cast smart-casts newItem so the comparison below is typed; it throws if newItem
        // is a different type.
        newItem as NavigationItem
        oldItem == newItem
      }
      is ShareableImage -> {
        newItem as ShareableImage
        oldItem == newItem
      }
      is ItemCollectionUiModel -> {
        newItem as ItemCollectionUiModel
        oldItem == newItem
      }
      is ParentCollectionUiModel -> {
        newItem as ParentCollectionUiModel
        oldItem == newItem
      }
      is UserCollectionUiModel -> {
        newItem as UserCollectionUiModel
        oldItem == newItem
      }
      is CategoryTopic -> {
        newItem as CategoryTopic
        oldItem == newItem
      }
      is ProfileMenuItem -> {
        newItem as ProfileMenuItem
        // Only name is compared, so two menu items with the same title and name count as unchanged
        // even if other fields differ.
        oldItem.name == newItem.name
      }
      is ProfileSettingItem -> {
        newItem as ProfileSettingItem
        oldItem.name == newItem.name
      }
      is DiscoverItem -> {
        newItem as DiscoverItem
        oldItem == newItem
      }
      is CatchErrorLambda -> {
        newItem as CatchErrorLambda
        oldItem == newItem
      }
      else -> false
    }
  }

  override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
    return when (oldItem) {
      is NavigationItem -> {
        newItem as NavigationItem
        // Navigation entries are identified by page number alone, so two entries with the same
        // pageNumber are treated as the same item.
        oldItem.pageNumber == newItem.pageNumber
      }
      is ShareableImage -> {
        newItem as ShareableImage
        oldItem.id == newItem.id
      }
      is ItemCollectionUiModel -> {
        newItem as ItemCollectionUiModel
        oldItem.itemId == newItem.itemId
      }
      is ParentCollectionUiModel -> {
        newItem as ParentCollectionUiModel
        // Parent collections are keyed by catalogType, so a list should hold at most one per type
        // for moves to be detected correctly.
        oldItem.catalogType == newItem.catalogType
      }
      is UserCollectionUiModel -> {
        newItem as UserCollectionUiModel
        oldItem.collectionName == newItem.collectionName
      }
      is CategoryTopic -> {
        newItem as CategoryTopic
        oldItem.id == newItem.id
      }
      is ProfileMenuItem -> {
        newItem as ProfileMenuItem
        // Keyed by title, while contents are judged by name in areContentsTheSame.
        oldItem.title == newItem.title
      }
      is ProfileSettingItem -> {
        newItem as ProfileSettingItem
        oldItem.title == newItem.title
      }
      is DiscoverItem -> {
        newItem as DiscoverItem
        oldItem.slug == newItem.slug
      }
      is CatchErrorLambda -> {
        newItem as CatchErrorLambda
        oldItem.id == newItem.id
      }
      else -> false
    }
  }
}
