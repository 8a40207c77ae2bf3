package app.media.bmp;

import w2.B_2;
import w2.V_2;
import w2.a0_2;
import w2.y_2;
import w2.z_2;

/**
 * Every call except release is forwarded to one a0_2 instance built with the BMP signature and
 * MIME type.
 */
public final class BmpExtractor implements y_2 {
    // 16973 is 0x424D, the two-byte "BM" signature at the start of a BMP file
    public final a0_2 extractor = new a0_2(16973, 2, "image/bmp");

    @Override
    public final void a(B_2 output) {
        this.extractor.a(output);
    }

    @Override
    public final int b(z_2 input, V_2 seekPosition) {
        return this.extractor.b(input, seekPosition);
    }

    /**
     * Nothing is held here, so release is not forwarded.
     */
    @Override
    public final void release() {
    }

    @Override
    public final void d(long position, long timeUs) {
        this.extractor.d(position, timeUs);
    }

    @Override
    public final boolean c(z_2 input) {
        return this.extractor.c(input);
    }
}
