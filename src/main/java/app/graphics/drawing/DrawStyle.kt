package app.graphics.drawing

/**
 * How a shape or text is drawn: filled ([Fill]) or outlined ([Stroke]). DrawStyleSpan applies one
 * to a TextPaint.
 */
sealed class DrawStyle

/** Fills the whole area of the shape or glyph. */
object Fill : DrawStyle()
