package com.torberio.scoop.presentation.uikit.extension

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.epub.FileUtils
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Drops a value that a branch yields and nobody reads. */
fun Any?.ignoreValue() = Unit

/** Runs block each time the activity is started, cancelled when it stops. */
fun AppCompatActivity.launchRepeatOnStarted(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED, block) }

/** Loads one preview image of a product's gallery. */
fun ImageView.loadImagePreview(url: String) {
    Glide.with(context).load(url).into(this)
}

/** The folder that holds the files of one downloaded item. */
fun fileDirectoryInItemId(context: Context, itemId: Int): String = FileUtils.fileDirectoryInItemId(context, itemId)

@JvmName("fileDirectoryInItemIdOf")
fun Context.fileDirectoryInItemId(itemId: Int): String = FileUtils.fileDirectoryInItemId(this, itemId)

/** The zip that a download of one item is saved to. */
fun Context.fileDownloadZipPath(itemId: Int): String = FileUtils.fileDownloadZipPath(this, itemId)

/** The extracted PDF of one item, the file the reader opens. */
fun filePathItemId(context: Context, itemId: Int): String = FileUtils.filePathItemId(context, itemId)

/** Unpacks the downloaded zip of an item with its key. */
fun Context.extractZipFile(itemId: Int, zipFilePassword: String, fileType: Int) =
    FileUtils.extractZipFile(this, itemId, zipFilePassword, fileType)

@JvmName("extractZipFileOf")
fun extractZipFile(context: Context, itemId: Int, zipFilePassword: String, fileType: Int) =
    FileUtils.extractZipFile(context, itemId, zipFilePassword, fileType)
