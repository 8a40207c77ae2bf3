/*
 * Keeps the footnote reader's own ReadingSystemEngine and the locator to jump to. Both are
 * lateinit and are set by outside code before use. LoadFootnotePublication calls
 * loadEpubPublication, which empties the view, unloads earlier publications and loads the new
 * EPUB. GoToFootnoteLocator moves the engine's view to locatorData. Problems reach the user as a
 * toast from showLoadError, or through dismissEvent, which the sheet observes to close.
 */
package com.torberio.scoop.presentation.reader.fragment.footnote.viewModel

import android.app.Application
import com.telnetro.readingsystem.base.setReaderDocuments
import androidx.lifecycle.AndroidViewModel
import app.callbacks.SwitchCallback
import com.torberio.scoop.presentation.profile.ProfileLambdaDispatcher
import com.torberio.scoop.presentation.reader.viewModel.ReaderCoreViewModel
import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.core.io.resourceprovider.zip.ZipResourceProviderOptions
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.readingsystem.base.EpubRandomAccessDataSourceLoadConfig
import com.telnetro.readingsystem.base.ReaderPublicationClipboardOptions
import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.readingsystem.base.ReadingSessionOptions
import com.telnetro.readingsystem.base.ReadingSystemEngine
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions
import dagger.hilt.android.lifecycle.HiltViewModel
import app.epub.toast
import app.preferences.UserPreferences
import javax.inject.Inject

@HiltViewModel
class ReaderFootnoteViewModel  @Inject constructor(
    val preferences: UserPreferences,
    val app : Application,

    ): AndroidViewModel(app) {




    var coreViewModel:ReaderCoreViewModel?=null
    var isFootnoteLoaded=false
    lateinit var footnoteSystemEngine: ReadingSystemEngine
    /**
     * Reading either lateinit field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var locatorData: SimpleLocatorData



    /**
     * Both loadEpubPublication and GoToFootnoteLocator reach the view through here, so
     * footnoteSystemEngine must already be set.
     */
    fun getReaderView(): ReaderView {
        return footnoteSystemEngine.readerView
    }

    /** The same view under the property name that ProfileLambdaDispatcher reads (its own JVM name: getReaderView() stands). */
    val readerView: ReaderView @JvmName("readerView") get() = getReaderView()

    /** Whether the loaded book reflows; the footnote renderer is set up from it. */
    var isReflowable = false

    /** Set when the footnote can't be shown and its sheet should close. */
    val dismissEvent = androidx.lifecycle.MutableLiveData<Boolean>()

    fun dismissFootnote() {
        // postValue lets this be called from a background thread; observers get the value later on
        // the main thread.
        dismissEvent.postValue(true)
    }


    fun showLoadError() {
        app.applicationContext.toast("Error load publication")
    }


    internal fun loadEpubPublication(
        options: ReadingSessionOptions,
        source: RandomAccessDataSource,
        startIndex: Int?,
    ) {
        // Clear the footnote reader before loading the new publication
        getReaderView().setReaderDocuments(listOf())

        // Every publication the engine lists is unloaded, so earlier footnote books are not kept
        // beside the new one.
        footnoteSystemEngine.readerPublications.forEach { epub ->
            footnoteSystemEngine.unloadPublication(epub)
        }
        // The load uses clipboard options built from false, turns compatibility fallbacks off,
        // passes an empty list and default zip options. The two callbacks are passed as function
        // references, and startIndex is handed to ProfileLambdaDispatcher together with this view
        // model.
        footnoteSystemEngine.loadEpub(
            EpubRandomAccessDataSourceLoadConfig(
                source, options,
                EpubReaderPublicationOptions(
                    clipboardOptions = ReaderPublicationClipboardOptions(false),
                    allowCompatibilityFallbacks = false
                ),
                listOf(),
                ZipResourceProviderOptions()
            ),
            ProfileLambdaDispatcher(6, this, startIndex)::invoke,
            SwitchCallback(this, 22)::invoke
        )
    }


}
