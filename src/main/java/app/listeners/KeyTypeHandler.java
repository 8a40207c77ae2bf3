/*
 * The integer given to the constructor picks this instance's behaviour across several roles:
 * transition event dispatch, a legacy-prefix byte test, text length counting, and serialization of
 * AEAD parameters and keys. Codes come in runs of four per algorithm, in the order parameter
 * serialization, parameter parsing, key serialization and key parsing. The algorithms are AES-EAX,
 * AES-GCM, AES-GCM-SIV and ChaCha20-Poly1305. Each switch sends codes it does not list to its
 * default branch, which for the crypto methods handles XChaCha20-Poly1305.
 */
package app.listeners;

import aead.ChaChaFormats;
import aead.ChaChaSecretKey;
import aead.ChaChaSettings;
import aead.EaxFormats;
import aead.EaxKeyBuilder;
import aead.EaxSecretKey;
import aead.EaxSettings;
import aead.EaxSettingsBuilder;
import aead.GcmFormats;
import aead.GcmKeyBuilder;
import aead.GcmSecretKey;
import aead.GcmSettings;
import aead.GcmSettingsBuilder;
import aead.GcmSivFormats;
import aead.GcmSivKeyBuilder;
import aead.GcmSivSecretKey;
import aead.GcmSivSettings;
import aead.GcmSivSettingsBuilder;
import aead.XChaChaFormats;
import aead.XChaChaSecretKey;
import aead.XChaChaSettings;

import android.text.Editable;

import com.google.android.material.textfield.TextInputLayout;
import com.google.crypto.tink.internal.N_2;
import com.google.crypto.tink.internal.O_2;
import com.google.crypto.tink.internal.P_2;
import com.google.crypto.tink.shaded.protobuf.I_2;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.Z_2;
import com.google.crypto.tink.shaded.protobuf.p_2;

import counter.CharCounter;

import crypto.CryptoKey;
import crypto.KeyAccess;
import crypto.OrderStatusStyles;

import frames.FrameCheck;

import metadata.FrameFilter;

import proto.ChaChaKeyFormat;
import proto.ChaChaKeyProto;
import proto.EaxKeyFormat;
import proto.EaxKeyProto;
import proto.EaxParamsProto;
import proto.GcmKeyFormat;
import proto.GcmKeyProto;
import proto.GcmSivKeyFormat;
import proto.GcmSivKeyProto;
import proto.MaterialType;
import proto.TemplateBuilder;
import proto.TemplateMessage;
import proto.XChaChaKeyFormat;
import proto.XChaChaKeyProto;

import secret.ProtectedBytes;

import textinput.TextLengthCounter;

import java.security.GeneralSecurityException;

/**
 * Only the methods whose switch lists the instance's code do meaningful work for it. For example,
 * a handler built with 0 that is asked to run a sends its argument to the default branch, which
 * casts it to XChaChaSettings and throws ClassCastException for any other settings type.
 */
public final class KeyTypeHandler implements TransitionEvent, FrameCheck, FrameFilter,
        com.google.crypto.tink.internal.D_2, com.google.crypto.tink.internal.A_2,
        com.google.crypto.tink.internal.j_2, com.google.crypto.tink.internal.g_2,
        CharCounter, TextLengthCounter {
  /**
   * Read by every switch below and set only in the constructor, so an instance keeps one role for
   * its whole lifetime, as the shared TransitionEvent constants need.
   */
  public final int keyType;

  /**
   * No range check is made, so any int is accepted and codes that are not listed reach the default
   * branches.
   */
  public KeyTypeHandler(int type) {
    this.keyType = type;
  }

  /**
   * Turns parameter settings into a key template for codes 8, 12, 16 and 20 and for the default.
   * Each branch casts styles to its algorithm's settings class and builds a TemplateMessage with
   * that algorithm's type URL. It stores the serialized key format as the value, maps the settings
   * variant to an output prefix type, and wraps the result with O_2.create. Only what a format
   * message holds can be recovered by c.
   */
  @Override
  public O_2 a(OrderStatusStyles styles) {
    switch (keyType) {
      case 8: {
        EaxSettings orderStatusStyles = (EaxSettings) styles;
        TemplateBuilder template = TemplateMessage.newBuilder();
        template.setTypeUrl("type.googleapis.com/google.crypto.tink.AesEaxKey");
        Z_2 format = EaxKeyFormat.newBuilder();
        // EAX is the only format here that carries parameters besides the key size. In c, only the
        // IV size is read back from them.
        EaxParamsProto params = EaxFormats.toParamsProto(orderStatusStyles);
        format.i();
        EaxKeyFormat.setParams((EaxKeyFormat) format.b, params);
        int keySize = orderStatusStyles.keySize;
        format.i();
        EaxKeyFormat.setKeySize((EaxKeyFormat) format.b, keySize);
        template.setValue(((EaxKeyFormat) format.f()).f());
        template.setOutputPrefixType(EaxFormats.toPrefixType(orderStatusStyles.variant));
        return O_2.create((TemplateMessage) template.f());
      }
      case 12: {
        GcmSettings orderStatusStyles = (GcmSettings) styles;
        // Validation runs before anything is built, so an exception from it leaves no partly built
        // template. Only the key size is written; c restores the IV and tag sizes from fixed
        // values.
        GcmFormats.validate(orderStatusStyles);
        TemplateBuilder template = TemplateMessage.newBuilder();
        template.setTypeUrl("type.googleapis.com/google.crypto.tink.AesGcmKey");
        Z_2 format = GcmKeyFormat.newBuilder();
        int keySize = orderStatusStyles.keySize;
        format.i();
        GcmKeyFormat.setKeySize((GcmKeyFormat) format.b, keySize);
        template.setValue(((GcmKeyFormat) format.f()).f());
        template.setOutputPrefixType(GcmFormats.toPrefixType(orderStatusStyles.variant));
        return O_2.create((TemplateMessage) template.f());
      }
      case 16: {
        GcmSivSettings orderStatusStyles = (GcmSivSettings) styles;
        TemplateBuilder template = TemplateMessage.newBuilder();
        template.setTypeUrl("type.googleapis.com/google.crypto.tink.AesGcmSivKey");
        Z_2 format = GcmSivKeyFormat.newBuilder();
        // AES-GCM-SIV records only the key size, so c rebuilds everything else from builder
        // defaults.
        int keySize = orderStatusStyles.keySize;
        format.i();
        GcmSivKeyFormat.setKeySize((GcmSivKeyFormat) format.b, keySize);
        template.setValue(((GcmSivKeyFormat) format.f()).f());
        template.setOutputPrefixType(GcmSivFormats.toPrefixType(orderStatusStyles.variant));
        return O_2.create((TemplateMessage) template.f());
      }
      case 20: {
        ChaChaSettings orderStatusStyles = (ChaChaSettings) styles;
        TemplateBuilder template = TemplateMessage.newBuilder();
        template.setTypeUrl("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
        // ChaCha20-Poly1305 has no tunable parameters, so the value is the serialized default
        // format and only the output prefix type tells the variants apart.
        template.setValue(ChaChaKeyFormat.getDefaultInstance().f());
        template.setOutputPrefixType(ChaChaFormats.toPrefixType(orderStatusStyles.variant));
        return O_2.create((TemplateMessage) template.f());
      }
      // Reached for every code not listed above, including the dispatch codes 0 to 4.
      default: {
        XChaChaSettings orderStatusStyles = (XChaChaSettings) styles;
        TemplateBuilder template = TemplateMessage.newBuilder();
        template.setTypeUrl("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        template.setValue(XChaChaKeyFormat.getDefaultInstance().f());
        template.setOutputPrefixType(XChaChaFormats.toPrefixType(orderStatusStyles.variant));
        return O_2.create((TemplateMessage) template.f());
      }
    }
  }

  /**
   * Code 6 always returns false. Any other code compares b, b1, b2 and b3 with two fixed patterns.
   * It returns true when the first three are 67, 79, 77 and either b3 is 77 or outputPrefixType is
   * 2. It also returns true when the first three are 77, 76, 76 and either b3 is 84 or
   * outputPrefixType is 2. For example, (2, 77, 76, 76, 0) fails the first test because b is not
   * 67, then passes the second because prefix type 2 waives the fourth byte. (1, 77, 76, 76, 0)
   * returns false.
   */
  @Override
  public boolean matchesLegacyPrefix(int outputPrefixType, int b, int b1, int b2, int b3) {
    switch (keyType) {
      case 6:
        return false;
    }

    if (!(b == 67 && b1 == 79 && b2 == 77
            && (b3 == 77 || outputPrefixType == 2))) {
      return b == 77 && b1 == 76 && b2 == 76
              && (b3 == 84 || outputPrefixType == 2);
    } else {
      return true;
    }
  }

  /**
   * Parses a template back into settings for codes 9, 13, 17 and 21 and for the default.
   * serialization must be an O_2, or the cast throws ClassCastException. A foreign type URL throws
   * IllegalArgumentException before any parsing, and a malformed value becomes a
   * GeneralSecurityException with the protobuf exception as its cause. The variant always comes
   * from the template's output prefix type, not from the format bytes.
   */
  @Override
  public OrderStatusStyles c(P_2 serialization) throws GeneralSecurityException {
    switch (keyType) {
      case 9: {
        TemplateMessage proto = ((O_2) serialization).b;
        if (!proto.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
          throw new IllegalArgumentException(
                  "Wrong type URL in call to AesEaxParameters.parseParameters: " + proto.getTypeUrl());
        }
        EaxKeyFormat obj;
        try {
          obj =
                  EaxKeyFormat.parseFrom(
                          proto.getValue(),
                          I_2.getEmptyRegistry());
        } catch (InvalidProtocolBufferException e) {
          throw new GeneralSecurityException("Parsing AesEaxParameters failed: ", e);
        }
        // Key size and IV size come from the parsed format, but the tag size is always the builder
        // default, because a never writes one.
        EaxSettingsBuilder o = EaxSettings.builder();
        o.setKeySize(obj.getKeySize());
        o.setIvSize(obj.getParams().getIvSize());
        o.setDefaultTagSize();
        o.variant =
                EaxFormats.toVariant(proto.getOutputPrefixType());
        return o.build();
      }
      case 13: {
        TemplateMessage proto = ((O_2) serialization).b;
        if (!proto.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
          throw new IllegalArgumentException(
                  "Wrong type URL in call to AesGcmParameters.parseParameters: "
                          + proto.getTypeUrl());
        }
        GcmKeyFormat obj;
        try {
          obj =
                  GcmKeyFormat.parseFrom(
                          proto.getValue(),
                          I_2.getEmptyRegistry());
        } catch (InvalidProtocolBufferException e) {
          throw new GeneralSecurityException("Parsing AesGcmParameters failed: ", e);
        }
        GcmSettingsBuilder o = GcmSettings.builder();
        o.setKeySize(obj.getKeySize());
        // The GCM format yields only the key size here, so the IV size is always 12, both here and
        // in f.
        o.ivSize = 12;
        o.setDefaultTagSize();
        o.variant = GcmFormats.toVariant(proto.getOutputPrefixType());
        return o.build();
      }
      case 17: {
        TemplateMessage proto = ((O_2) serialization).b;
        if (!proto.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
          throw new IllegalArgumentException(
                  "Wrong type URL in call to AesGcmSivParameters.parseParameters: "
                          + proto.getTypeUrl());
        }
        GcmSivKeyFormat obj;
        try {
          obj =
                  GcmSivKeyFormat.parseFrom(
                          proto.getValue(),
                          I_2.getEmptyRegistry());
        } catch (InvalidProtocolBufferException e) {
          throw new GeneralSecurityException("Parsing AesGcmSivParameters failed: ", e);
        }
        // Only the key size and the variant are restored; every other setting is left to
        // GcmSivSettings.builder.
        GcmSivSettingsBuilder o = GcmSivSettings.builder();
        o.setKeySize(obj.getKeySize());
        o.variant = GcmSivFormats.toVariant(proto.getOutputPrefixType());
        return o.build();
      }
      case 21: {
        TemplateMessage proto = ((O_2) serialization).b;
        if (!proto.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
          throw new IllegalArgumentException(
                  "Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters: "
                          + proto.getTypeUrl());
        }
        // The parse result is thrown away. Parsing only proves the value is well formed, since
        // these settings depend on the variant alone.
        try {
          ChaChaKeyFormat.parseFrom(
                  proto.getValue(), I_2.getEmptyRegistry());
        } catch (InvalidProtocolBufferException e) {
          throw new GeneralSecurityException("Parsing ChaCha20Poly1305Parameters failed: ", e);
        }
        return ChaChaSettings.create(ChaChaFormats.toVariant(proto.getOutputPrefixType()));
      }
      // Handles XChaCha20-Poly1305 the same way as the ChaCha branch, and also receives every
      // unlisted code.
      default: {
        TemplateMessage proto = ((O_2) serialization).b;
        if (!proto.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
          throw new IllegalArgumentException(
                  "Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters: "
                          + proto.getTypeUrl());
        }
        try {
          XChaChaKeyFormat.parseFrom(
                  proto.getValue(), I_2.getEmptyRegistry());
        } catch (InvalidProtocolBufferException e) {
          throw new GeneralSecurityException("Parsing XChaCha20Poly1305Parameters failed: ", e);
        }
        return XChaChaSettings.create(XChaChaFormats.toVariant(proto.getOutputPrefixType()));
      }
    }
  }

  /**
   * A null editable counts as zero characters; otherwise the result is its length.
   */
  @Override
  public int getTextLength(Editable editable) {
    int i = TextInputLayout.C0;
    return editable != null ? editable.length() : 0;
  }

  /**
   * Calls exactly one callback, chosen by keyType: 0 is start, 1 end, 2 cancel, 3 pause, and every
   * other value, including negatives, is resume. Start goes through onTransitionStartCompat, so a
   * listener that overrides that method replaces the start call. isReverse never affects the
   * choice.
   */
  @Override
  public void dispatch(TransitionListener listener, AnimationTracker transition, boolean isReverse) {
    switch (keyType) {
      case 0:
        listener.onTransitionStartCompat(transition);
        return;
      case 1:
        listener.onTransitionEnd(transition);
        return;
      case 2:
        listener.onTransitionCancel(transition);
        return;
      case 3:
        listener.onTransitionPause(transition);
        return;
      default:
        listener.onTransitionResume(transition);
    }
  }

  /**
   * Rebuilds a secret key for codes 11, 15, 19 and 23 and for the default. If serializedKey.a does
   * not match, it throws IllegalArgumentException before parsing. Otherwise serializedKey.c is
   * parsed as the algorithm's key proto. A version other than 0 throws a GeneralSecurityException
   * that passes straight out, because the catch handles only InvalidProtocolBufferException. The
   * variant comes from serializedKey.e and the id requirement from serializedKey.f.
   */
  @Override
  public CryptoKey f(N_2 serializedKey, KeyAccess access) throws GeneralSecurityException {
    switch (keyType) {
      case 11: {
        if (!serializedKey.a.equals(
                "type.googleapis.com/google.crypto.tink.AesEaxKey")) {
          throw new IllegalArgumentException(
                  "Wrong type URL in call to AesEaxParameters.parseParameters");
        }
        EaxKeyProto proto;
        try {
          proto =
                  EaxKeyProto.parseFrom(
                          serializedKey.c, I_2.getEmptyRegistry());
          if (proto.getVersion() != 0) {
            throw new GeneralSecurityException("Only version 0 keys are accepted");
          }
          EaxSettingsBuilder o = EaxSettings.builder();
          // The key size is taken from the length of the stored key bytes, so a 16-byte value
          // yields setKeySize(16).
          o.setKeySize(proto.getKeyValue().size());
          o.setIvSize(proto.getParams().getIvSize());
          o.setDefaultTagSize();
          o.variant =
                  EaxFormats.toVariant(
                          serializedKey.e);
          EaxSettings settings = o.build();
          EaxKeyBuilder keyBuilder = EaxSecretKey.builder();
          keyBuilder.settings = settings;
          // Every branch here and in g moves key bytes only through
          // KeyAccess.requireAccess(access). Reading pairs it with ProtectedBytes.copyFrom, and
          // writing pairs it with toByteArray.
          keyBuilder.keyBytes =
                  ProtectedBytes.copyFrom(
                          proto.getKeyValue().x(),
                          KeyAccess.requireAccess(access));
          keyBuilder.idRequirement = serializedKey.f;
          return keyBuilder.build();
        } catch (InvalidProtocolBufferException e) {
          throw new GeneralSecurityException("Parsing AesEaxcKey failed");
        }
      }
      case 15: {
        if (!serializedKey.a.equals(
                "type.googleapis.com/google.crypto.tink.AesGcmKey")) {
          throw new IllegalArgumentException(
                  "Wrong type URL in call to AesGcmParameters.parseParameters");
        }
        GcmKeyProto proto;
        try {
          proto =
                  GcmKeyProto.parseFrom(
                          serializedKey.c, I_2.getEmptyRegistry());
          if (proto.getVersion() != 0) {
            throw new GeneralSecurityException("Only version 0 keys are accepted");
          }
          GcmSettingsBuilder o = GcmSettings.builder();
          o.setKeySize(proto.getKeyValue().size());
          // The IV size is not read from the proto; it is fixed at 12, the same as in c.
          o.ivSize = 12;
          o.setDefaultTagSize();
          o.variant =
                  GcmFormats.toVariant(
                          serializedKey.e);
          GcmSettings settings = o.build();
          GcmKeyBuilder keyBuilder = GcmSecretKey.builder();
          keyBuilder.settings = settings;
          keyBuilder.keyBytes =
                  ProtectedBytes.copyFrom(
                          proto.getKeyValue().x(),
                          KeyAccess.requireAccess(access));
          keyBuilder.idRequirement = serializedKey.f;
          return keyBuilder.build();
        } catch (InvalidProtocolBufferException e) {
          throw new GeneralSecurityException("Parsing AesGcmKey failed");
        }
      }
      case 19: {
        if (!serializedKey.a.equals(
                "type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
          throw new IllegalArgumentException(
                  "Wrong type URL in call to AesGcmSivParameters.parseParameters");
        }
        GcmSivKeyProto proto;
        try {
          proto =
                  GcmSivKeyProto.parseFrom(
                          serializedKey.c, I_2.getEmptyRegistry());
          if (proto.getVersion() != 0) {
            throw new GeneralSecurityException("Only version 0 keys are accepted");
          }
          // GCM-SIV settings get only the key size and variant, the same fields c restores from a
          // template.
          GcmSivSettingsBuilder o = GcmSivSettings.builder();
          o.setKeySize(proto.getKeyValue().size());
          o.variant = GcmSivFormats.toVariant(
                          serializedKey.e);
          GcmSivSettings settings = o.build();
          GcmSivKeyBuilder keyBuilder = GcmSivSecretKey.builder();
          keyBuilder.settings = settings;
          keyBuilder.keyBytes =
                  ProtectedBytes.copyFrom(
                          proto.getKeyValue().x(),
                          KeyAccess.requireAccess(access));
          keyBuilder.idRequirement = serializedKey.f;
          return keyBuilder.build();
        } catch (InvalidProtocolBufferException e) {
          throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
        }
      }
      case 23: {
        if (!serializedKey.a.equals(
                "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
          throw new IllegalArgumentException(
                  "Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
        }
        ChaChaKeyProto proto;
        try {
          proto =
                  ChaChaKeyProto.parseFrom(
                          serializedKey.c, I_2.getEmptyRegistry());
          if (proto.getVersion() != 0) {
            throw new GeneralSecurityException("Only version 0 keys are accepted");
          }
          // No settings builder is needed here: the variant, the wrapped key bytes and
          // serializedKey.f go straight to ChaChaSecretKey.create.
          return ChaChaSecretKey.create(
                  ChaChaFormats.toVariant(
                          serializedKey.e),
                  ProtectedBytes.copyFrom(
                          proto.getKeyValue().x(),
                          KeyAccess.requireAccess(access)),
                  serializedKey.f);
        } catch (InvalidProtocolBufferException e) {
          throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
        }
      }
      // Handles XChaCha20-Poly1305 keys the same way and also receives every unlisted code.
      default: {
        if (!serializedKey.a.equals(
                "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
          throw new IllegalArgumentException(
                  "Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
        }
        XChaChaKeyProto proto;
        try {
          proto =
                  XChaChaKeyProto.parseFrom(
                          serializedKey.c, I_2.getEmptyRegistry());
          if (proto.getVersion() != 0) {
            throw new GeneralSecurityException("Only version 0 keys are accepted");
          }
          return XChaChaSecretKey.create(
                  XChaChaFormats.toVariant(
                          serializedKey.e),
                  ProtectedBytes.copyFrom(
                          proto.getKeyValue().x(),
                          KeyAccess.requireAccess(access)),
                  serializedKey.f);
        } catch (InvalidProtocolBufferException e) {
          throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
        }
      }
    }
  }

  /**
   * The inverse of f, for codes 10, 14, 18 and 22 and for the default. Each branch casts key to
   * its algorithm's key class and copies the raw bytes into the key proto. It returns N_2.create
   * with the type URL, the serialized proto, SYMMETRIC, the prefix type mapped from the settings
   * variant, and the key's idRequirement. No version is set here, and f accepts only version 0.
   */
  @Override
  public N_2 g(CryptoKey key, KeyAccess access) throws GeneralSecurityException {
    switch (keyType) {
      case 10: {
        EaxSecretKey anon = (EaxSecretKey) key;
        Z_2 builder = EaxKeyProto.newBuilder();
        // EAX keys also carry their parameters, which are set before the key value. The other
        // algorithms store only the key bytes.
        EaxParamsProto params = EaxFormats.toParamsProto(anon.settings);
        builder.i();
        EaxKeyProto.setParams((EaxKeyProto) builder.b, params);
        p_2 keyValue =
                p_2.copyFrom(
                        anon.keyBytes.toByteArray(KeyAccess.requireAccess(access)));
        builder.i();
        EaxKeyProto.setKeyValue((EaxKeyProto) builder.b, keyValue);
        return N_2.create(
                "type.googleapis.com/google.crypto.tink.AesEaxKey",
                ((EaxKeyProto) builder.f()).f(),
                MaterialType.SYMMETRIC,
                EaxFormats.toPrefixType(anon.settings.variant),
                anon.idRequirement);
      }
      case 14: {
        GcmSecretKey anon = (GcmSecretKey) key;
        // Validation runs before any key bytes are extracted, so settings that GcmFormats.validate
        // rejects never reach the copy.
        GcmFormats.validate(anon.settings);
        Z_2 builder = GcmKeyProto.newBuilder();
        p_2 keyValue =
                p_2.copyFrom(
                        anon.keyBytes.toByteArray(KeyAccess.requireAccess(access)));
        builder.i();
        GcmKeyProto.setKeyValue((GcmKeyProto) builder.b, keyValue);
        return N_2.create(
                "type.googleapis.com/google.crypto.tink.AesGcmKey",
                ((GcmKeyProto) builder.f()).f(),
                MaterialType.SYMMETRIC,
                GcmFormats.toPrefixType(anon.settings.variant),
                anon.idRequirement);
      }
      case 18: {
        GcmSivSecretKey anon = (GcmSivSecretKey) key;
        Z_2 builder = GcmSivKeyProto.newBuilder();
        p_2 keyValue =
                p_2.copyFrom(
                        anon.keyBytes.toByteArray(KeyAccess.requireAccess(access)));
        builder.i();
        GcmSivKeyProto.setKeyValue((GcmSivKeyProto) builder.b, keyValue);
        return N_2.create(
                "type.googleapis.com/google.crypto.tink.AesGcmSivKey",
                ((GcmSivKeyProto) builder.f()).f(),
                MaterialType.SYMMETRIC,
                GcmSivFormats.toPrefixType(anon.settings.variant),
                anon.idRequirement);
      }
      case 22: {
        ChaChaSecretKey anon = (ChaChaSecretKey) key;
        Z_2 builder = ChaChaKeyProto.newBuilder();
        p_2 keyValue =
                p_2.copyFrom(
                        anon.keyBytes.toByteArray(KeyAccess.requireAccess(access)));
        builder.i();
        ChaChaKeyProto.setKeyValue((ChaChaKeyProto) builder.b, keyValue);
        return N_2.create(
                "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key",
                ((ChaChaKeyProto) builder.f()).f(),
                MaterialType.SYMMETRIC,
                ChaChaFormats.toPrefixType(anon.settings.variant),
                anon.idRequirement);
      }
      // Any unlisted code lands here and casts key to XChaChaSecretKey.
      default: {
        XChaChaSecretKey anon = (XChaChaSecretKey) key;
        Z_2 builder = XChaChaKeyProto.newBuilder();
        p_2 keyValue =
                p_2.copyFrom(
                        anon.keyBytes.toByteArray(KeyAccess.requireAccess(access)));
        builder.i();
        XChaChaKeyProto.setKeyValue((XChaChaKeyProto) builder.b, keyValue);
        return N_2.create(
                "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key",
                ((XChaChaKeyProto) builder.f()).f(),
                MaterialType.SYMMETRIC,
                XChaChaFormats.toPrefixType(anon.settings.variant),
                anon.idRequirement);
      }
    }
  }
}
