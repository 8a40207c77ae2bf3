package com.telnetro.readingsystem.base

import com.telnetro.nativebridge.message.view.RendererConfiguration
import com.telnetro.readingsystem.renderer.FlipBookRendererOptions
import com.telnetro.readingsystem.renderer.SingleDocumentScrollRendererOptions
import com.telnetro.readingsystem.renderer.SinglePageSwipeRendererOptions
import com.telnetro.readingsystem.renderer.SpreadSwipeRendererOptions
import com.telnetro.readingsystem.renderer.StackRendererOptions
import kotlin.properties.Delegates

/**
 * A specific renderer implementation that is used for rendering the content.
 *
 * @see [FlipBook]
 * @see [Stack]
 * @see [SinglePageSwipe]
 * @see [SpreadSwipe]
 * @see [SingleDocumentScroll]
 */
public sealed class Renderer {
	/**
	 * Built anew on each read from the current options, so it always describes the renderer as it
	 * is now, never a copy captured earlier.
	 */
	internal abstract val configuration: RendererConfiguration

	/**
	 * Each instance takes the counter's current value and advances it, so renderers created one
	 * after another get increasing, distinct ids. The id stays fixed even when options change.
	 */
	internal val id: Int = nextRendererId++

	internal var onOptionsSet: ((RendererConfiguration) -> Unit)? = null

	/**
	 * Renders a publication as paginated spreads.
	 *
	 * @property options Options that modify the behaviour of the renderer.
	 */
	public class FlipBook(
		options: FlipBookRendererOptions = FlipBookRendererOptions(),
	) : Renderer() {
		/**
		 * Reading this after assigning options gives the new options. The options delegate runs
		 * its callback after every assignment, even when the same value is set again, and passes a
		 * configuration built the same way as here. With no onOptionsSet registered, changes are
		 * still kept but nobody is notified.
		 */
		override val configuration: RendererConfiguration
			get() = RendererConfiguration.FlipBook(id = id, options = options)

		/**
		 * Options that modify the behaviour of the renderer.
		 */
		public var options: FlipBookRendererOptions by Delegates.observable(options) { _, _, newOptions ->
			onOptionsSet?.invoke(RendererConfiguration.FlipBook(id = id, options = newOptions))
		}
	}

	/**
	 * Renders a publication as a regular HTML document.
	 *
	 * @property options Options that modify the behaviour of the renderer.
	 */
	public class SingleDocumentScroll(
		options: SingleDocumentScrollRendererOptions = SingleDocumentScrollRendererOptions(),
	) : Renderer() {
		/**
		 * Same pattern as FlipBook. Both this getter and the options callback must use the same
		 * RendererConfiguration subtype and id.
		 */
		override val configuration: RendererConfiguration
			get() = RendererConfiguration.SingleDocumentScroll(id = id, options = options)

		/**
		 * Options that modify the behaviour of the renderer.
		 */
		public var options: SingleDocumentScrollRendererOptions by Delegates.observable(options) { _, _, newOptions ->
			onOptionsSet?.invoke(RendererConfiguration.SingleDocumentScroll(id = id, options = newOptions))
		}
	}

	/**
	 * Renders a publication as paginated pages. Allows the user to swipe between pages horizontally.
	 *
	 * @property options Options that modify the behaviour of the renderer.
	 */
	public class SinglePageSwipe(
		options: SinglePageSwipeRendererOptions = SinglePageSwipeRendererOptions(),
	) : Renderer() {
		/**
		 * Same pattern as FlipBook. The options type must match the RendererConfiguration subtype.
		 */
		override val configuration: RendererConfiguration
			get() = RendererConfiguration.SinglePageSwipe(id = id, options = options)

		/**
		 * Options that modify the behaviour of the renderer.
		 */
		public var options: SinglePageSwipeRendererOptions by Delegates.observable(options) { _, _, newOptions ->
			onOptionsSet?.invoke(RendererConfiguration.SinglePageSwipe(id = id, options = newOptions))
		}
	}

	/**
	 * Renders a publication as paginated spreads. Allows the user to swipe between spreads horizontally.
	 *
	 * @property options Options that modify the behaviour of the renderer.
	 */
	public class SpreadSwipe(
		options: SpreadSwipeRendererOptions = SpreadSwipeRendererOptions(),
	) : Renderer() {
		/**
		 * Same pattern as FlipBook.
		 */
		override val configuration: RendererConfiguration
			get() = RendererConfiguration.SpreadSwipe(id = id, options = options)

		/**
		 * Options that modify the behaviour of the renderer.
		 */
		public var options: SpreadSwipeRendererOptions by Delegates.observable(options) { _, _, newOptions ->
			onOptionsSet?.invoke(RendererConfiguration.SpreadSwipe(id = id, options = newOptions))
		}
	}

	/**
	 * Renders a publication as regular HTML documents presented in a stack.
	 *
	 * @property options Options that modify the behaviour of the renderer.
	 */
	public class Stack(
		options: StackRendererOptions = StackRendererOptions(),
	) : Renderer() {
		/**
		 * Same pattern as FlipBook.
		 */
		override val configuration: RendererConfiguration
			get() = RendererConfiguration.Stack(id = id, options = options)

		/**
		 * Options that modify the behaviour of the renderer.
		 */
		public var options: StackRendererOptions by Delegates.observable(options) { _, _, newOptions ->
			onOptionsSet?.invoke(RendererConfiguration.Stack(id = id, options = newOptions))
		}
	}

	private companion object {
		/** The id of the next renderer created; starts at 1. */
		var nextRendererId: Int = 1
	}
}
