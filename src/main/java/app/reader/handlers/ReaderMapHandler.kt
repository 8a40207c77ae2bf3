/*
 * Maps one input value to an output according to the integer chosen at construction, so one class
 * can act as many different one-argument functions. Most branches cast the input to an expected
 * type and read one property, such as a bookmark list, selectors, a load state or a package name.
 * A wrong input type throws ClassCastException. Two branches build discover sections from DTO
 * lists, two drive an SQLiteStatement, and unmatched numbers fall through to the same source
 * refresh read as 25, 27 and 28.
 */
package app.reader.handlers

import androidx.paging.CombinedLoadStates
import androidx.sqlite.SQLiteStatement
import app.discover.DiscoverMapper
import app.library.bookmark.ItemLibraryWithBookmark
import com.torberio.scoop.data.local.entity.bookmark.BookmarkEntity
import com.torberio.scoop.data.response.discover.CatalogItemDto
import com.torberio.scoop.data.response.discover.VendorPublisherDto
import com.torberio.scoop.domain.model.detail.AuthorUiModel
import com.torberio.scoop.domain.model.discovery.DiscoverItem
import com.torberio.scoop.domain.model.discovery.DiscoverSection
import com.torberio.scoop.domain.model.discovery.type.DiscoverSectionType
import com.torberio.scoop.domain.model.discovery.type.DiscoverViewChildType
import com.torberio.scoop.domain.model.filter.ChipFilterItem
import com.torberio.scoop.domain.utils.SecureEncryptor
import app.util.orZero
import resources.R
import scan.PackageMatch as FlaggedPackage
import state.Success

class ReaderMapHandler(val action: Int) : (Any?) -> Any? {

  override fun invoke(value: Any?): Any? {
    return when (action) {
      0 -> (value as ItemLibraryWithBookmark).bookmarkList
      1 -> (value as BookmarkEntity).selectors
      2 -> Unit
      3 -> Unit
      4 -> Unit
      5 -> (value as ChipFilterItem).name
      6 -> SecureEncryptor.formatByte(value as Byte)
      7 -> {
        @Suppress("UNCHECKED_CAST")
        val list = value as List<VendorPublisherDto>?
        DiscoverSection(
          title = R.string.publisher,
          sectionType = DiscoverSectionType.TopVendorPublisher,
          items = (list ?: emptyList()).map { dto ->
            DiscoverItem(
              dto.id.orZero(),
              dto.name ?: "",
              dto.slug ?: "",
              image = "https://ebooks.store.example/ebook-statics/organization/" + (dto.image ?: ""),
              viewChildType = DiscoverViewChildType.ViewIcon
            )
          },
          extras = Success
        )
      }
      8 -> {
        val type = DiscoverSectionType.SimilarToProduct
        // Unlike the publisher branch, this one does not accept a null list, and each item's view
        // type comes from the section type's viewChildType.
        DiscoverSection(
          title = R.string.similar_to,
          sectionType = type,
          items = DiscoverMapper.toDiscoverItems(@Suppress("UNCHECKED_CAST") (value as List<CatalogItemDto>), type.viewChildType),
          extras = Success
        )
      }
      9 -> (value as Sequence<*>).iterator()
      10 -> (value as Iterable<*>).iterator()
      11 -> value
      12 -> (value as kotlin.collections.IndexedValue<*>).value
      // Returns Boolean true only for null input.
      13 -> value == null
      14 -> Unit
      15 -> value as String
      16 -> (value as CharSequence).toString()
      17 -> (value as CharSequence).toString()
      18 -> (value as CharSequence).toString()
      // Only the first character is capitalised: "reader" becomes "Reader", while "Reader" and ""
      // come back unchanged.
      19 -> (value as String).replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
      // This returns the combined refresh state, whereas 25 and later read source.refresh, the
      // state of the paging source alone.
      20 -> (value as CombinedLoadStates).refresh
      // step advances the statement and returns whether a row is available.
      21 -> (value as SQLiteStatement).step()
      22 -> {
        val statement = value as SQLiteStatement
        // Collects the first column of every row as an int set
        buildSet {
          while (statement.step()) {
            // Each long is narrowed with toInt, so 4294967297 becomes 1. Repeated values are kept
            // once, and a statement with no rows gives an empty set.
            add(statement.getLong(0).toInt())
          }
        }
      }
      // Actions 23 and 24 read the reason and the package name of a flagged package match.
      23 -> (value as FlaggedPackage).reason
      24 -> (value as FlaggedPackage).packageInfo.packageName
      25 -> (value as CombinedLoadStates).source.refresh
      26 -> (value as AuthorUiModel).name
      27 -> (value as CombinedLoadStates).source.refresh
      28 -> (value as CombinedLoadStates).source.refresh
      else -> (value as CombinedLoadStates).source.refresh
    }
  }
}
