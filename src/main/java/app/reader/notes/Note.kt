package app.reader.notes

/** A note picked from the notes list opens the dialog as an edit. */
typealias Note = reader.highlight.Edit
