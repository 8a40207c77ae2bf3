/*
 * Shows blog posts as cards with a Glide-loaded feature image, title, description and publish
 * date, and reports taps on a card. The click callback is copied into each holder when it is
 * created, and bindings read it from there.
 */
package app.ui.listadapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resource.DrawableRes
import com.torberio.scoop.databinding.ItemBlogPostBinding
import com.torberio.scoop.domain.model.blog.GramediaBlogPost
import com.torberio.scoop.presentation.uikit.extension.setAnimatedOnClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class BlogPostAdapter :
    RecyclerView.Adapter<BlogPostAdapter.ViewHolder>() {
    class ViewHolder(
        val binding: ItemBlogPostBinding,
        val clickListener: ((GramediaBlogPost) -> Unit)?,
    ) : RecyclerView.ViewHolder(binding.root)

    var onPostClickListener: ((GramediaBlogPost) -> Unit)? = null
    var posts: List<GramediaBlogPost> = emptyList()

    override fun getItemCount() = posts.size

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        val item = posts[position]

        // Every field is rewritten on each bind because recycled holders still carry the previous
        // post's image, text and click handler.
        holder.apply {
            binding.apply {
                Glide
                    .with(ivBanner.context)
                    .load(item.featureImage)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(DrawableRes.placeholder_product)
                    .error(DrawableRes.placeholder_product)
                    .centerCrop()
                    .into(ivBanner)

                tvTitle.text = item.metaTitle
                tvDesc.text = item.metaDescription
                // The publish date is shown exactly as received, with no formatting.
                tvDate.text = item.publishedAt

                root.setAnimatedOnClickListener {
                    clickListener?.invoke(item)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        val binding =
            ItemBlogPostBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )

        return ViewHolder(binding, onPostClickListener)
    }
}
