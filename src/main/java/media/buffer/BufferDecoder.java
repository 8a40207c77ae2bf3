/*
 * Checks a TimedInputBuffer's data, then passes both the buffer and its ByteBuffer to the
 * subclass's decodeBuffer.
 */
package media.buffer;

import androidx.media3.common.X_2;

import java.nio.ByteBuffer;

import util.Checks;

public abstract class BufferDecoder {
    public final X_2 decode(TimedInputBuffer buffer) {
        ByteBuffer data = Checks.checkNotNull(buffer.d);

        // The data has to sit in a backing array that starts at offset 0.
        Checks.checkArgument(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0);
        return decodeBuffer(buffer, data);
    }

    /**
     * Implementations can rely on data starting at position zero and being backed by an array at
     * offset zero.
     */
    public abstract X_2 decodeBuffer(TimedInputBuffer input, ByteBuffer data);
}
