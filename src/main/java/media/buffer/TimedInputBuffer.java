/*
 * DecoderInputBuffer subclass that adds a public timeUs field and is constructed with replacement
 * mode 1.
 */
package media.buffer;

import androidx.media3.decoder.DecoderInputBuffer;

public final class TimedInputBuffer extends DecoderInputBuffer {
    public long timeUs;

    public TimedInputBuffer() {
        super(1);
    }
}
