/*
 * Turns each emitted flag into the item's next UI state and posts it to the view model's
 * statusState, wrapped in an Event. Which state is posted depends first on whether the item's file
 * is already downloaded.
 */
package com.torberio.scoop.presentation.library.item;

import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel;
import com.torberio.scoop.presentation.uikit.extension.Event;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

/** Posts the item's next UI state to the view model once the collected flag arrives. */
public final class FileDownloadCollector implements FlowCollector {
   public final ItemCollectionUiModel uiModel;
   public final CollectionItemViewModel viewModel;

   public FileDownloadCollector(CollectionItemViewModel viewModel, ItemCollectionUiModel uiModel) {
      this.uiModel = uiModel;
      this.viewModel = viewModel;
   }

   @Override
   public final Object emit(final Object value, final Continuation continuation) {
      // The value must be a Boolean. Any other type throws ClassCastException, and null throws
      // NullPointerException on unboxing.
      boolean isValid = ((Boolean) value).booleanValue();
      // A downloaded file gets ItemLoading when the flag is true and ItemExpired when it is false.
      // A file that is not downloaded always gets ItemDownload, and the flag is ignored.
      if (this.uiModel.isFileAlreadyDownload()) {
         this.viewModel.getStatusState().postValue(new Event<>(isValid ? new ItemUiState.ItemLoading(this.uiModel) : ItemExpired.INSTANCE));
      } else {
         this.viewModel.getStatusState().postValue(new Event<>(new ItemUiState.ItemDownload(this.uiModel)));
      }

      return Unit.INSTANCE;
   }
}
