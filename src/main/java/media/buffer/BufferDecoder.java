/*
 * Checks a TimedInputBuffer's data, then passes both the buffer and its ByteBuffer to the
 * subclass's decodeBuffer.
 */
package media.buffer;

import androidx.media3.common.Metadata;
import androidx.media3.common.util.Assertions;

import java.nio.ByteBuffer;

public abstract class BufferDecoder {
    public final Metadata decode(TimedInputBuffer buffer) {
        ByteBuffer data = Assertions.checkNotNull(buffer.data);

        // The data has to sit in a backing array that starts at offset 0.
        Assertions.checkArgument(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0);
        return decodeBuffer(buffer, data);
    }

    /**
     * Implementations can rely on data starting at position zero and being backed by an array at
     * offset zero.
     */
    public abstract Metadata decodeBuffer(TimedInputBuffer input, ByteBuffer data);
}
