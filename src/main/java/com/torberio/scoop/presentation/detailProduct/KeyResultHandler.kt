/*
 * Receives a value from an earlier asynchronous step and acts on it in one of three ways chosen by
 * branch. With a non-empty key it either decrypts and opens an EPUB, or opens a PDF and hands it
 * the key. Otherwise it fills the request content title and description. The first constructor
 * stores the detail activity and product model for branches 0 and 1. The second fixes branch 2 and
 * stores a binding and the request activity. Both are held as Any and cast back in invoke, so the
 * branch must match the constructor used or the casts fail.
 */
package com.torberio.scoop.presentation.detailProduct

import android.content.Context
import app.epub.CommonUtils
import app.resource.StringResources
import com.torberio.scoop.domain.model.detail.DetailProductUiModel
import com.torberio.scoop.domain.model.metaitem.MetaFileType
import com.torberio.scoop.presentation.databinding.FragmentRequestContentBinding
import com.torberio.scoop.presentation.profile.requestcontent.RequestContentActivity
import com.torberio.scoop.presentation.uikit.extension.decryptEpub
import com.torberio.scoop.presentation.uikit.extension.fileDirectoryInItemId
import com.torberio.scoop.presentation.uikit.extension.filePathItemId
import java.io.File
import kotlin.math.roundToInt

class KeyResultHandler : (Any?) -> Unit {
    // 0: open EPUB with key, 1: open PDF with key, 2: fill request content texts
    val branch: Int
    /**
     * Holds the detail activity for branches 0 and 1, or the request content binding for branch 2;
     * argument holds the model or the request activity.
     */
    val receiver: Any
    val argument: Any
    /**
     * Passed on to openFile in branches 0 and 1; in branch 2 it swaps the given texts for fixed
     * empty-state strings.
     */
    val isEmptyState: Boolean

    /**
     * Callers should pass 0 or 1 here, since the else branch would cast these stored objects to
     * the branch 2 types.
     */
    constructor(activity: DetailProductActivity, model: DetailProductUiModel, isEmptyState: Boolean, branch: Int) {
        this.branch = branch
        receiver = activity
        argument = model
        this.isEmptyState = isEmptyState
    }

    constructor(isEmptyState: Boolean, binding: FragmentRequestContentBinding, activity: RequestContentActivity) {
        branch = 2
        this.isEmptyState = isEmptyState
        receiver = binding
        argument = activity
    }

    override fun invoke(value: Any?) {
        when (branch) {
            0 -> {
                val activity = receiver as DetailProductActivity
                val model = argument as DetailProductUiModel
                // A null value fails this cast and throws.
                val key = value as String
                // An empty key only logs an error and opens nothing.
                if (key.length != 0) {
                    // The directory comes from model.id, while the item itself is identified by
                    // model.itemId.
                    val file: File? = decryptEpub(
                        fileDirectoryInItemId(activity, model.id.toInt()), model.itemId, key, activity
                    )
                    if (file != null) {
                        val path = file.path
                        if (path != null) {
                            activity.openFile(
                                activity.viewModel().productId, MetaFileType.EPUB.type, path,
                                model.isComicOrManga, model.name, model.author.name,
                                model.productUrl, model.imageNormal,
                                model.priceIdr.roundToInt(), CommonUtils.emptyString(), isEmptyState
                            )
                            // Returning here is the only way past the throw below once a key was
                            // supplied.
                            return
                        }
                    }
                    // Reached when decryption yields no file or the file has no path; the
                    // exception goes to whoever invoked this handler.
                    throw Exception("file epub can't be opened cause file has error")
                }
                activity.logError("generate epub key", Exception("generate epub key is empty"))
            }
            1 -> {
                val activity = receiver as DetailProductActivity
                val model = argument as DetailProductUiModel
                val key = value as String
                if (key.length == 0) {
                    activity.logError("generate pdf key", Exception("generate pdf key is empty"))
                } else {
                    // The PDF is opened in place with the key passed along, while the EPUB path
                    // above passes an empty string because its file is already decrypted; priceIdr
                    // is rounded, so 15000.6 becomes 15001.
                    activity.openFile(
                        activity.viewModel().productId, MetaFileType.PDF.type,
                        filePathItemId(activity, model.id.toInt()), model.isComicOrManga, model.name,
                        model.author.name, model.productUrl, model.imageNormal,
                        model.priceIdr.roundToInt(), key, isEmptyState
                    )
                }
            }
            else -> {
                val binding = receiver as FragmentRequestContentBinding
                val context: Context = argument as RequestContentActivity
                // value must be a Pair of strings; it is destructured even when the empty state
                // ignores it.
                val (title, description) = value as Pair<String, String>
                if (isEmptyState) {
                    binding.tvTitle.setText(context.getString(StringResources.empty_request_content_title))
                    binding.tvDesc.setText(context.getString(StringResources.empty_request_content_desc))
                } else {
                    binding.tvTitle.setText(title)
                    binding.tvDesc.setText(description)
                }
            }
        }
    }
}
