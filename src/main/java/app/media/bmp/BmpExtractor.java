package app.media.bmp;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SingleSampleExtractor;
import java.io.IOException;

/**
 * Every call except release is forwarded to one SingleSampleExtractor built with the BMP signature and
 * MIME type.
 */
public final class BmpExtractor implements Extractor {
    // 16973 is 0x424D, the two-byte "BM" signature at the start of a BMP file
    public final SingleSampleExtractor extractor = new SingleSampleExtractor(16973, 2, "image/bmp");

    @Override
    public final void init(ExtractorOutput output) {
        this.extractor.init(output);
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        return this.extractor.read(input, seekPosition);
    }

    /**
     * Nothing is held here, so release is not forwarded.
     */
    @Override
    public final void release() {
    }

    @Override
    public final void seek(long position, long timeUs) {
        this.extractor.seek(position, timeUs);
    }

    @Override
    public final boolean sniff(ExtractorInput input) throws IOException {
        return this.extractor.sniff(input);
    }
}
