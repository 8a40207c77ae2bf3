package publication

import com.telnetro.readingsystem.base.ReaderPublication

/** Told when the reader has opened the publication it asked the engine for. */
interface PublicationCallback {
    fun onOpened(publication: ReaderPublication)
}
