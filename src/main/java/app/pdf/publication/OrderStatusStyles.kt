package app.pdf.publication

/** Hands out the ids of the sync media players that the engine creates. */
object OrderStatusStyles {
    var playerIdCounter = 1
}
