/*
 * Declares the entry point of the reading system. It loads EPUB and PDF publications, creates and
 * destroys sync media players, creates ZIP resource providers, and exposes the current
 * publications, players, view and search objects. The publication and player lists each have a
 * paired method for releasing an entry.
 */
package com.telnetro.readingsystem.base

import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.core.io.ZipResourceProvider
import com.telnetro.core.io.resourceprovider.zip.ZipResourceProviderOptions
import com.telnetro.readingsystem.audio.TelnetroAudioPlayer
import com.telnetro.readingsystem.listener.OnLicenseEventListener
import com.telnetro.readingsystem.search.ReaderDocumentSearch
import result.ExperimentalApi

/**
 * Most creation and load operations come in two forms. One is a suspend function returning
 * TelnetroResult. The other returns nothing and reports only through onSuccess or onError.
 */
public interface ReadingSystemEngine {
    public val readerPublications: List<ReaderPublication>

    public fun unloadPublication(readerPublication: ReaderPublication)

    public val readerDocumentSearch: ReaderDocumentSearch

    public val readerView: ReaderView

    public val syncMediaPlayers: List<SyncMediaPlayer>

    public fun destroySyncMediaPlayer(player: SyncMediaPlayer)

    /**
     * This overload does not suspend and returns its result directly. When options are not given,
     * a freshly constructed SyncMediaPlayerInitOptions is used.
     */
    public fun createSyncMediaPlayer(
        timeline: SyncMediaTimeline,
        options: SyncMediaPlayerInitOptions = SyncMediaPlayerInitOptions()
    ): TelnetroResult<SyncMediaPlayer>

    /**
     * Builds a player from an audio player instead of a timeline, and only in suspending form.
     */
    public suspend fun createSyncMediaPlayer(
        telnetroAudioPlayer: TelnetroAudioPlayer
    ): TelnetroResult<SyncMediaPlayer>

    /**
     * EPUB can be loaded from either a random access data source config or a resource provider
     * config, each in a suspending and a callback form. PDF can only be loaded from a data source
     * config.
     */
    public suspend fun loadEpub(
        config: EpubRandomAccessDataSourceLoadConfig
    ): TelnetroResult<EpubReaderPublication>

    public fun loadEpub(
        config: EpubRandomAccessDataSourceLoadConfig,
        onSuccess: (EpubReaderPublication) -> Unit,
        onError: (TelnetroException) -> Unit
    )

    public suspend fun loadEpub(
        config: EpubResourceProviderLoadConfig
    ): TelnetroResult<EpubReaderPublication>
    public fun loadEpub(
        config: EpubResourceProviderLoadConfig,
        onSuccess: (EpubReaderPublication) -> Unit,
        onError: (TelnetroException) -> Unit
    )

    public suspend fun loadPdf(
        config: PdfRandomAccessDataSourceLoadConfig
    ): TelnetroResult<PdfReaderPublication>
    public fun loadPdf(
        config: PdfRandomAccessDataSourceLoadConfig,
        onSuccess: (PdfReaderPublication) -> Unit,
        onError: (TelnetroException) -> Unit
    )

    /**
     * Both createZipResourceProvider forms use default ZipResourceProviderOptions when none are
     * given. In the callback form the defaulted parameter comes before onSuccess and onError, so a
     * caller who skips it must pass onSuccess by name.
     */
    @ExperimentalApi
    public suspend fun createZipResourceProvider(
        dataSource: RandomAccessDataSource,
        zipResourceProviderOptions: ZipResourceProviderOptions = ZipResourceProviderOptions(),
    ): TelnetroResult<ZipResourceProvider>

    @ExperimentalApi
    public fun createZipResourceProvider(
        dataSource: RandomAccessDataSource,
        zipResourceProviderOptions: ZipResourceProviderOptions = ZipResourceProviderOptions(),
        onSuccess: (ZipResourceProvider) -> Unit,
        onError: (TelnetroException) -> Unit
    )

    /**
     * Listener registration is split into matching add and remove calls, and both are marked
     * experimental.
     */
    @ExperimentalApi
    public fun addOnLicenseEventListener(listener: OnLicenseEventListener)

    @ExperimentalApi
    public fun removeOnLicenseEventListener(listener: OnLicenseEventListener)
}
