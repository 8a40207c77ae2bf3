/*
 * Threat-detector base that reports itself neither active nor supported and writes its state as
 * the SOURCE flag into a ContextInfo. applyFlag stores the flag and, only when it is false, saves
 * the value 1 in AppSettings under a name built by decode. decode XORs data with a key four bytes
 * at a time, then byte by byte for the tail.
 */
package com.zallador.talsec.security;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class EbookMetadataSource implements ThreatDetector {
  public static final String TAG;
  public final ContextInfo flagStore;
  public final AppSettings counter;

  static {
    byte[] tagBytes = {};
    decode(tagBytes, new byte[]{});
    Charset charset = StandardCharsets.UTF_8;
    TAG = new String(tagBytes, charset).intern();
  }

  public EbookMetadataSource(ContextInfo flagStore, AppSettings counter) {
    this.flagStore = flagStore;
    this.counter = counter;
  }

  @Override
  public boolean isActive() {
    return false;
  }

  @Override
  public boolean isSupported() {
    return false;
  }

  public void applyFlag(boolean isFlagEnabled) {
    counter.counters();
    storeFlag(isFlagEnabled);

    if (!isFlagEnabled) {
      AppSettings supportSettings = counter;
      supportSettings.counters();
      Integer value = 0x1;
      byte[] nameBytes = {};
      decode(nameBytes, new byte[]{});
      supportSettings
              .save(value, new String(nameBytes, StandardCharsets.UTF_8).intern());
    }
  }

  /**
   * Final, so every subclass stores the flag in the same SOURCE slot.
   */
  public final void storeFlag(boolean isFlagEnabled) {
    flagStore.setFlag(FlagStore.Flag.SOURCE, isFlagEnabled);
  }

  /**
   * XORs {@code data} in place with {@code key}: whole little-endian 4-byte words first,
   * then the remaining bytes one by one.
   */
  public static void decode(byte[] data, byte[] key) {
    // Rounds the length down to a multiple of 4: for 10 bytes wordEnd is 8, giving words at
    // offsets 0 and 4 and a tail at indices 8 and 9.
    int wordEnd = data.length - data.length % 4;
    for (int offset = 0; offset < wordEnd; offset += 4) {
      // The byte at offset becomes the low byte; the top byte needs no mask because the shift by
      // 24 drops its sign bits.
      int keyWord = (key[offset + 3] << 24)
              | ((key[offset + 2] & 0xff) << 16)
              | ((key[offset + 1] & 0xff) << 8)
              | (key[offset] & 0xff);
      int dataWord = (data[offset + 3] << 24)
              | ((data[offset + 2] & 0xff) << 16)
              | ((data[offset + 1] & 0xff) << 8)
              | (data[offset] & 0xff);
      int mixed = keyWord ^ dataWord;
      // Unpacking in the same little-endian order leaves each byte as data[i] ^ key[i], the same
      // result as a byte-wise XOR.
      data[offset] = (byte) mixed;
      data[offset + 1] = (byte) (mixed >>> 8);
      data[offset + 2] = (byte) (mixed >>> 16);
      data[offset + 3] = (byte) (mixed >>> 24);
    }
    for (int remaining = data.length % 4; remaining > 0; remaining--) {
      int index = data.length - remaining;
      // A comparison with NaN is never true, so the key byte stays unchanged
      if (key[index] < Double.NaN) {
        key[index] = (byte) (key[index] * 2);
      }
      data[index] = (byte) (data[index] ^ key[index]);
    }
  }
}
