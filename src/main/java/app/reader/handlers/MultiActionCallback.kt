/*
 * Runs one of ten behaviours chosen by an integer kind, reading three captured values and the call
 * argument by cast. Kinds 0 to 8 act on reader, discovery, share, collection, author, profile and
 * transaction-history screens. Every other kind passes the captured values to completeTask, which
 * settles a Tasks API source from a finished Deferred. Nothing is stored between calls beyond the
 * constructor values.
 */
package app.reader.handlers

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.paging.LoadState
import com.torberio.scoop.databinding.ActivityHistoryTransactionBinding
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import com.torberio.scoop.domain.model.detail.AuthorVendorDetail
import com.torberio.scoop.domain.model.discovery.DiscoverSection
import com.torberio.scoop.domain.model.discovery.type.DiscoverSectionType
import com.torberio.scoop.domain.model.metaitem.EbookMetadata
import com.torberio.scoop.domain.model.profile.UserProfileUiModel
import com.torberio.scoop.domain.utils.SecureEncryptor
import com.torberio.scoop.presentation.author.AuthorDetailActivity
import com.torberio.scoop.presentation.databinding.ActivityAuthorDetailBinding
import com.torberio.scoop.presentation.databinding.ItemDiscoverParentSectionBinding
import com.torberio.scoop.presentation.databinding.NewFragmentProfileBinding
import com.torberio.scoop.presentation.discovery.category.CategoryTopicActivity
import com.torberio.scoop.presentation.discovery.category.CategoryType
import com.torberio.scoop.presentation.discovery.item.book.DiscoverBookSectionListener
import com.torberio.scoop.presentation.library.item.CollectionItemViewModel
import com.torberio.scoop.presentation.library.item.Starting
import com.torberio.scoop.presentation.library.mycollection.createupdate.InputCollectionNameBottomSheetDialog
import com.torberio.scoop.presentation.profile.ProfileFragment
import com.torberio.scoop.presentation.profile.historyTransaction.HistoryTransactionActivity
import com.torberio.scoop.presentation.profile.subscription.SubscriptionActivity
import com.torberio.scoop.presentation.reader.ReaderActivity
import com.torberio.scoop.presentation.share.ItemShareBottomSheet
import com.torberio.scoop.presentation.uikit.extension.Event
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.setVisible
import com.torberio.scoop.presentation.uikit.extension.showInformationDialog
import com.torberio.scoop.presentation.uikit.extension.showToastErrorMessage
import com.torberio.scoop.presentation.uikit.extension.startActivityAnotherModule
import com.telnetro.core.base.IntegerRange
import com.telnetro.core.locator.SimpleLocatorData
import com.liulishuo.filedownloader.FileDownloader
import discover.DiscoverSectionAdapter
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.TaskCompletionSource
import app.util.isNullOrZero

/**
 * Single-argument callback shared by several screens; [kind] selects the behaviour
 * and [p1], [p2] and [p3] carry the captured values.
 */
class MultiActionCallback(
    val p1: Any?,
    val p2: Any?,
    val p3: Any?,
    val kind: Int,
) : (Any?) -> Any? {

  /**
   * Inside each branch, this.p1 is the captured value and bare p1 is the call argument, which
   * shadows the property. A mismatch between kind and supplied values makes a cast throw
   * ClassCastException. Branches ending in Unit return Unit whatever they did.
   */
  override fun invoke(p1: Any?): Any? = when (kind) {
    0 -> {
      val element = this.p1 as SimpleLocatorData
      val basePositionHandler = p2 as ReaderActivity.ReadingPosition
      val readerActivity = p3 as ReaderActivity
      val value = p1 as IntegerRange
      // An empty selector list gives null here, which matches only a null reading-position
      // selector.
      if (element.selectors.firstOrNull() == basePositionHandler.selector) {
        // A range starting at 0 always resets the slider to 0. A range that already contains the
        // slider value leaves it alone. Otherwise the slider jumps to the range end: with range
        // 10..20, a slider at 15 stays put and a slider at 25 moves to 20.
        when {
          value.start == 0 -> readerActivity.binding().sliderReadingPosition.setValue(0F)
          value.start.toFloat() <= readerActivity.binding().sliderReadingPosition.getValue() && value.end.toFloat() >= readerActivity.binding().sliderReadingPosition.getValue() -> Unit
          else -> readerActivity.binding().sliderReadingPosition.setValue(value.end.toFloat())
        }
      }
      Unit
    }

    1 -> {
      val section = this.p1 as DiscoverSection
      val bookItemAdapter = p2 as DiscoverSectionAdapter.SectionViewHolder
      val parentBinding = p3 as ItemDiscoverParentSectionBinding
      val view = p1 as View
      // Brand, Category and TopVendorPublisher open the category topic screen with the matching
      // CategoryType and the on-screen section title. Any other type opens the show-all offer
      // screen by class name. Nothing happens without a listener, and a listener that is not a
      // DiscoverBookSectionListener makes the cast throw.
      when (section.sectionType) {
        DiscoverSectionType.Brand -> {
          val listener = bookItemAdapter.listener
          if (listener != null) {
            val titlePage = parentBinding.tvTitleSection.text.toString()
            val fragment = (listener as DiscoverBookSectionListener).fragment
            CategoryTopicActivity.start(fragment.requireContext(),
                titlePage,
                fragment.viewModel.itemType(),
                CategoryType.Brand)
          }
        }

        DiscoverSectionType.Category -> {
          val listener = bookItemAdapter.listener
          if (listener != null) {
            val titlePage = parentBinding.tvTitleSection.text.toString()
            val fragment = (listener as DiscoverBookSectionListener).fragment
            CategoryTopicActivity.start(fragment.requireContext(),
                titlePage,
                fragment.viewModel.itemType(),
                CategoryType.Category)
          }
        }

        DiscoverSectionType.TopVendorPublisher -> {
          val listener = bookItemAdapter.listener
          if (listener != null) {
            val titlePage = parentBinding.tvTitleSection.text.toString()
            val fragment = (listener as DiscoverBookSectionListener).fragment
            CategoryTopicActivity.start(fragment.requireContext(),
                titlePage,
                fragment.viewModel.itemType(),
                CategoryType.Publisher)
          }
        }

        else -> {
          val listener = bookItemAdapter.listener
          if (listener != null) {
            val sectionType = section.sectionType
            val titlePage = parentBinding.tvTitleSection.text.toString()
            val fragment = (listener as DiscoverBookSectionListener).fragment
            // The bundle keys and the target class name are plain strings, so they must match what
            // the receiving activity reads.
            val bundle = Bundle()
            bundle.putString("titlePage", titlePage)
            bundle.putParcelable("discoverSectionType", sectionType)
            bundle.putParcelable("discoverItemType", fragment.viewModel.itemType())
            bundle.putParcelable("defaultSortOption", sectionType.sortOption)
            fragment.startActivityAnotherModule(
                "com.torberio.scoop.presentation.store.showAllOffer.ShowAllOfferActivity",
                bundle)
          }
        }
      }
      Unit
    }

    // Returns whatever onFacebookShareClick returns, with the two captured strings passed in
    // order.
    2 -> {
      ItemShareBottomSheet.onFacebookShareClick(this.p1 as ItemShareBottomSheet,
          this.p2 as String,
          this.p3 as String,
          p1 as View)
    }

    // Returns whatever onConfirmClick returns; the captured Int may be null.
    3 -> {
      InputCollectionNameBottomSheetDialog.onConfirmClick(this.p1 as InputCollectionNameBottomSheetDialog,
          this.p2 as String,
          this.p3 as Int?,
          p1 as View)
    }

    4 -> {
      val activity = this.p1 as AuthorDetailActivity
      val binding = this.p2 as ActivityAuthorDetailBinding
      val loadState = this.p3 as LoadState.Error
      val (title, desc) = p1 as Pair<String, String>
      // The count is null when pagingAdapter is null. If isNullOrZero holds, the error becomes a
      // full empty state with the given title and description, and the refresh layout is hidden.
      // Otherwise only a toast reports loadState.error.
      if (activity.pagingAdapter?.itemCount.isNullOrZero()) {
        binding.tvEmptyContent.text = title
        binding.tvEmptyContentDesc.text = desc
        binding.llEmptyState.setVisible()
        binding.layoutContentRefresh.setGone()
      } else {
        activity.showToastErrorMessage(loadState.error)
      }
      Unit
    }

    5 -> {
      val activity = this.p1 as AuthorDetailActivity
      val bookName = this.p2 as String
      val p3 = this.p3 as AuthorVendorDetail
      val view = p1 as View
      // The local p3 shadows the property; the dialog shows the captured book name as title and
      // the about text as body.
      activity.showInformationDialog(bookName, p3.about)
      Unit
    }

    6 -> {
      val collectionItemViewModel = this.p1 as CollectionItemViewModel
      val itemCollectionUiModel = this.p2 as ItemCollectionUiModel
      val filePath = this.p3 as String
      val metadata = p1 as EbookMetadata
      // The Starting event, metadata and file type are all set before start() is called, so they
      // are in place before any download callback can run.
      collectionItemViewModel.uiEvents.setValue(Event(Starting))
      collectionItemViewModel.ebookMetadata = metadata
      itemCollectionUiModel.metaFileType = metadata.fileType
      // The URL is unscrambled only here and handed straight to the downloader.
      // setForceReDownload(true) fetches again even if a file already exists at filePath.
      FileDownloader.getImpl()
          .create(SecureEncryptor.nativeUnscramble(metadata.downloadUrl))
          .setListener(collectionItemViewModel.fileDownloadListener(itemCollectionUiModel))
          .setPath(filePath)
          .setForceReDownload(true)
          .start()
      Unit
    }

    7 -> {
      val byEventBus = this.p1 as UserProfileUiModel
      val profileFragment = this.p2 as ProfileFragment
      val binding = this.p3 as NewFragmentProfileBinding
      val view = p1 as View
      // With an active buffet the subscription screen opens directly; otherwise the click is
      // forwarded to tvSubscribe so its own handler runs.
      if (byEventBus.hasActiveBuffet) {
        val context = profileFragment.requireContext()
        context.startActivity(Intent(context, SubscriptionActivity::class.java))
      } else {
        binding.tvSubscribe.performClick()
      }
      Unit
    }

    8 -> {
      val activity = this.p1 as HistoryTransactionActivity
      val binding = this.p2 as ActivityHistoryTransactionBinding
      val loadState = this.p3 as LoadState.Error
      val (title, desc) = p1 as Pair<String, String>
      // Same rule as kind 4, except that the transaction list is what gets hidden.
      if (activity.pagingAdapter?.itemCount.isNullOrZero()) {
        binding.tvEmptyContent.text = title
        binding.tvEmptyContentDesc.text = desc
        binding.llEmptyState.setVisible()
        binding.rvHistoryTransaction.setGone()
      } else {
        activity.showToastErrorMessage(loadState.error)
      }
      Unit
    }

    else -> completeTask(this.p1 as CancellationTokenSource,
        this.p2 as Deferred<*>,
        this.p3 as TaskCompletionSource<Any?>,
        p1 as Throwable?)
  }
}

/**
 * Deferred.asTask's completion handler (kotlinx-coroutines-play-services) through the Tasks API:
 * a cancelled deferred cancels the task, otherwise the task gets its result or its failure.
 */
@OptIn(ExperimentalCoroutinesApi::class)
private fun completeTask(
    cancellation: CancellationTokenSource,
    deferred: Deferred<*>,
    source: TaskCompletionSource<Any?>,
    cause: Throwable?,
) {
  // A cancellation cause only cancels the token source and returns, so source gets neither a
  // result nor an exception.
  if (cause is CancellationException) {
    cancellation.cancel()
    return
  }
  // getCompletionExceptionOrNull and getCompleted throw IllegalStateException on an unfinished
  // deferred, so this must run only after completion.
  val failure = deferred.getCompletionExceptionOrNull()
  // A null failure means success and the completed value becomes the result. setException accepts
  // only an Exception, so an Error or other Throwable is wrapped in RuntimeExecutionException.
  if (failure == null) source.setResult(deferred.getCompleted())
  else source.setException(failure as? Exception ?: RuntimeExecutionException(failure))
}
