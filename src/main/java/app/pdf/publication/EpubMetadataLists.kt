/*
 * Turns the index lists held by a MetadataIndexesBase into the items they point at, then exposes
 * the first, second and third lists of EPUB metadata as identifiers, languages and titles.
 */
package app.pdf.publication

import app.pdf.metadata.EpubMetadataData
import app.publicationdata.MetadataIndexesBase
import com.telnetro.core.publication.base.PublicationMetadataItem

abstract class EpubMetadataLists {
  companion object {
    fun getFirstIndexedItems(metadataList: MetadataIndexesBase<out Any>): ArrayList<Any?> {
      // Each entry is cast to Number and used as a position in items, so a non-numeric or
      // out-of-range entry throws; order and duplicates follow the index list.
      val firstList = metadataList.firstIndexes.map { metadataList.items[(it as Number).toInt()] }
      return ArrayList(firstList)
    }

    fun getSecondIndexedItems(metadataList: MetadataIndexesBase<out Any>): ArrayList<Any?> {
      val secondList = metadataList.secondIndexes.map { metadataList.items[(it as Number).toInt()] }
      return ArrayList(secondList)
    }

    fun getThirdIndexedItems(metadataList: MetadataIndexesBase<out Any>): ArrayList<Any?> {
      val thirdList = metadataList.thirdIndexes.map { metadataList.items[(it as Number).toInt()] }
      return ArrayList(thirdList)
    }
  }
}

/**
 * filterIsInstance drops nulls and items of any other type, so the result may be shorter than
 * firstIndexes.
 */
internal fun identifiers(data: EpubMetadataData): List<PublicationMetadataItem> =
  EpubMetadataLists.getFirstIndexedItems(data).filterIsInstance<PublicationMetadataItem>()

internal fun languages(data: EpubMetadataData): List<PublicationMetadataItem> =
  EpubMetadataLists.getSecondIndexedItems(data).filterIsInstance<PublicationMetadataItem>()

internal fun titles(data: EpubMetadataData): List<PublicationMetadataItem> =
  EpubMetadataLists.getThirdIndexedItems(data).filterIsInstance<PublicationMetadataItem>()
