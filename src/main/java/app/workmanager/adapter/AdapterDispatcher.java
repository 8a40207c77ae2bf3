/*
 * Bundles unrelated callback bodies behind one class whose final `type`, fixed at construction,
 * picks the branch each multi-branch method runs. The Tink-facing methods convert AES-CMAC and
 * HMAC parameters and keys between object form and protobuf serializations in both directions, and
 * turn a key into a MAC primitive. Each of them picks AES-CMAC for exactly one type value (3, 4,
 * 2, 6 or 5) and HMAC for every other value. The remaining methods forward to WorkSpec, the
 * Facebook SDK, Glide, a review-task helper and media3 listeners. Nothing but `type` is shared,
 * and no call order is required.
 */
package app.workmanager.adapter;

import crypto.CryptoKey;
import crypto.FirstContinuation;
import crypto.OrderStatusStyles;

import mac.AesCmacKey;
import mac.AesCmacKeyBuilder;
import mac.AesCmacParameters;
import mac.AesCmacParametersBuilder;
import mac.AesCmacVariantConverter;
import mac.CheckoutState;
import mac.CheckoutStateBuilder;
import mac.DownloadStatus;
import mac.HmacKey;
import mac.HmacKeyBuilder;

import macimpl.AesCmacPrimitive;
import macimpl.HmacPrimitive;

import secret.SecretKeyBytes;

import androidx.media3.common.f0_2;
import androidx.media3.common.g0_2;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoTimeoutException;
import androidx.work.impl.model.WorkSpec;

import events.FragmentViewComponentBuilder;
import events.ListenerEvent;

import content.LocationContentResolver;

import callbacks.EventCallback;

import functions.Mapper;

import listeners.FailureListener;

import tasks.CompleteListener;
import tasks.Task2;

import com.torberio.scoop.presentation.uikit.extension.ViewExtensionKt;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapFactory;
import com.bumptech.glide.util.GlideSuppliers;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.google.crypto.tink.internal.A_2;
import com.google.crypto.tink.internal.D_2;
import com.google.crypto.tink.internal.G_2;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.P_2;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.Z_2;

import app.proto.AesCmacKeyData;
import app.proto.AesCmacKeyFormat;
import app.proto.AesCmacKeyFormatBuilder;
import app.proto.AesCmacParams;
import app.proto.AesCmacParamsBuilder;
import app.proto.CollapseToEndBlock;
import app.proto.CollapseToStartContinuation;
import app.proto.ConfigLoader;
import app.proto.ContainsLocatorContinuation;
import app.proto.CreateRangeToItemBlock;
import app.proto.EqualsLocatorContinuation;

import java.security.GeneralSecurityException;
import java.util.List;

import org.json.JSONObject;

// Groups several callbacks in one class; `type` selects which body runs.
public final class AdapterDispatcher implements Mapper, FailureListener, G_2, D_2, A_2,
        com.google.crypto.tink.internal.j_2, com.google.crypto.tink.internal.g_2,
        androidx.constraintlayout.core.state.b_2, ListenerEvent, FragmentViewComponentBuilder,
        LocationContentResolver, EventCallback, CompleteListener, GlideSuppliers.GlideSupplier,
        FacebookSdk.GraphRequestCreator, FeatureManager.Callback {

    /**
     * Branch selector read by every switch below; because it is final, one instance keeps a single
     * role for its whole life, so each role needs its own instance.
     */
    public final int type;

    /**
     * No range check is made, so a code no switch names makes every multi-branch method take its
     * default branch.
     */
    public AdapterDispatcher(int type) {
        this.type = type;
    }

    /**
     * The player argument is not stored; this constructor only fixes `type` at 14, which no case
     * names, so for example `invoke` takes its default branch and calls V() instead of reporting
     * the timeout error.
     */
    public AdapterDispatcher(androidx.media3.exoplayer.G_2 exoPlayer) {
        this.type = 14;
    }

    /**
     * Turns parameters into a key template: type 3 casts the input to AES-CMAC parameters, every
     * other type to HMAC parameters, so passing the other kind throws ClassCastException. The
     * template carries the type URL, the encoded key-format message and an output prefix type
     * derived from the variant; it holds no key material.
     */
    @Override
    public ProtoParametersSerialization a(OrderStatusStyles parameters) {

        switch (this.type) {
            case 3:
                AesCmacParameters aesCmacParameters = (AesCmacParameters) parameters;
                ConfigLoader templateBuilder = EqualsLocatorContinuation.newBuilder();
                // This URL must equal the one `c` checks for type 4, or a round trip through `a`
                // and `c` fails with IllegalArgumentException.
                templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesCmacKey");
                AesCmacKeyFormatBuilder formatBuilder = AesCmacKeyFormat.newBuilder();
                AesCmacParamsBuilder paramsBuilder = AesCmacParams.newBuilder();
                // The AES-CMAC format stores only tag size and key size; the variant travels
                // separately as the output prefix type set below, which is where `c` reads it
                // back.
                paramsBuilder.setTagSize(aesCmacParameters.tagSizeBytes);
                formatBuilder.setParams((AesCmacParams) paramsBuilder.f());
                formatBuilder.setKeySize(aesCmacParameters.keySizeBytes);
                templateBuilder.setValue(((AesCmacKeyFormat) formatBuilder.f()).f());
                templateBuilder.setOutputPrefixType(AesCmacVariantConverter.toOutputPrefixType(aesCmacParameters.variant));
                return ProtoParametersSerialization.create((EqualsLocatorContinuation) templateBuilder.f());
            default:
                CheckoutState hmacParameters = (CheckoutState) parameters;
                ConfigLoader hmacTemplateBuilder = EqualsLocatorContinuation.newBuilder();
                hmacTemplateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.HmacKey");
                Z_2 hmacFormatBuilder = CollapseToStartContinuation.newBuilder();
                // The params message comes from DownloadStatus.toProtoParams, the same helper `g`
                // uses for HMAC keys, so templates and stored keys share one params encoding.
                ContainsLocatorContinuation hmacParams = DownloadStatus.toProtoParams(hmacParameters);
                hmacFormatBuilder.i();
                CollapseToStartContinuation.setParams((CollapseToStartContinuation) hmacFormatBuilder.b, hmacParams);
                // The key size sits on the format next to the params, and `c` reads it from there;
                // a key, by contrast, has no such field and `f` derives the size from the key
                // bytes.
                int keySize = hmacParameters.keySizeBytes;
                hmacFormatBuilder.i();
                CollapseToStartContinuation.setKeySize((CollapseToStartContinuation) hmacFormatBuilder.b, keySize);
                hmacTemplateBuilder.setValue(((CollapseToStartContinuation) hmacFormatBuilder.f()).f());
                hmacTemplateBuilder.setOutputPrefixType(DownloadStatus.toOutputPrefixType(hmacParameters.variant));
                return ProtoParametersSerialization.create((EqualsLocatorContinuation) hmacTemplateBuilder.f());
        }
    }

    /**
     * Casts the input to List and hands it to WorkSpec.a; any other input type throws
     * ClassCastException.
     */
    @Override
    public Object apply(Object obj) {
        return WorkSpec.a((List) obj);
    }

    @Override
    public void onFailure(Exception e) {
        // Failures are ignored.
    }

    /**
     * Inverse of `a`: parses a key template back into parameters, type 4 expecting AES-CMAC and
     * any other type HMAC. A wrong type URL throws IllegalArgumentException rather than
     * GeneralSecurityException, so callers that catch only the declared exception will not
     * intercept it.
     */
    @Override
    public OrderStatusStyles c(P_2 serialization) throws GeneralSecurityException {
        switch (
            this.type) {
            case 4:
                ProtoParametersSerialization aesCmacSerialization = (ProtoParametersSerialization) serialization;
                EqualsLocatorContinuation aesCmacTemplate = aesCmacSerialization.b;
                if (!aesCmacTemplate.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters: " + aesCmacTemplate.getTypeUrl());
                }
                try {
                    // Decodes with the empty extension registry; a malformed value raises
                    // InvalidProtocolBufferException, which the catch below rewraps with the cause
                    // kept.
                    AesCmacKeyFormat format = AesCmacKeyFormat.parseFrom(aesCmacTemplate.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                    AesCmacParametersBuilder builder = AesCmacParameters.builder();
                    builder.setKeySizeBytes(format.getKeySize());
                    builder.setTagSizeBytes(format.getParams().getTagSize());
                    // The variant comes from the template's output prefix type, not from the
                    // format message, mirroring where `a` stored it.
                    builder.variant = AesCmacVariantConverter.toVariant(aesCmacTemplate.getOutputPrefixType());
                    return builder.build();
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing AesCmacParameters failed: ", e);
                }
            default:
                ProtoParametersSerialization hmacSerialization = (ProtoParametersSerialization) serialization;
                EqualsLocatorContinuation hmacTemplate = hmacSerialization.b;
                if (!hmacTemplate.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseParameters: " + hmacTemplate.getTypeUrl());
                }

                try {
                    CollapseToStartContinuation hmacFormat = CollapseToStartContinuation.parseFrom(hmacTemplate.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                    // Only format version 0 is read; this GeneralSecurityException is not an
                    // InvalidProtocolBufferException, so it bypasses the catch and reaches the
                    // caller with its own message.
                    if (hmacFormat.getVersion() != 0) {
                        throw new GeneralSecurityException("Parsing HmacParameters failed: unknown Version " + hmacFormat.getVersion());
                    } else {
                        CheckoutStateBuilder hmacBuilder = CheckoutState.builder();
                        hmacBuilder.keySizeBytes = hmacFormat.getKeySize();
                        hmacBuilder.tagSizeBytes = hmacFormat.getParams().getTagSize();
                        hmacBuilder.hashType = DownloadStatus.toHashType(hmacFormat.getParams().getHash());
                        hmacBuilder.variant = DownloadStatus.toVariant(hmacTemplate.getOutputPrefixType());
                        return hmacBuilder.build();
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing HmacParameters failed: ", e);
                }
        }
    }

    /**
     * Builds the POST request entirely through FacebookSdk.b, passing all four arguments
     * unchanged.
     */
    @Override
    public GraphRequest createPostRequest(AccessToken accessToken, String graphPath, JSONObject graphObject, GraphRequest.Callback callback) {

        return FacebookSdk.b(accessToken, graphPath, graphObject, callback);
    }

    /**
     * Wraps the flags in an f0_2 and passes it to the listener's e0; obj must be a g0_2 or the
     * cast fails.
     */
    @Override
    public void forwardFlags(Object obj, androidx.media3.common.u_2 flags) {

        ((g0_2) obj).e0(new f0_2(flags));
    }

    /**
     * Creates the MAC primitive for a key: type 2 wraps it in AesCmacPrimitive, every other type
     * in HmacPrimitive, so the key's class must match the type or ClassCastException is thrown.
     */
    @Override
    public Object e(CryptoKey key) throws GeneralSecurityException {
        switch (this.type) {
            case 2:
                return new AesCmacPrimitive((AesCmacKey) key);
            default:
                return new HmacPrimitive((HmacKey) key);
        }
    }

    /**
     * Inverse of `g`: rebuilds a key from its serialization, type 6 expecting AES-CMAC and any
     * other type HMAC. The key size is taken from the length of the stored key value rather than a
     * separate field, so parameters and bytes cannot disagree; a 32-byte key value, for example,
     * yields keySizeBytes 32.
     */
    @Override
    public CryptoKey f(ProtoKeySerialization action, FirstContinuation firstContinuation) throws GeneralSecurityException {
        switch (this.type) {
            case 6:
                if (!action.a.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters");
                }
                try {
                    AesCmacKeyData keyData = AesCmacKeyData.parseFrom(action.c, ExtensionRegistryLite.getEmptyRegistry());
                    if (keyData.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    AesCmacParametersBuilder parametersBuilder = AesCmacParameters.builder();
                    parametersBuilder.setKeySizeBytes(keyData.getKeyValue().size());
                    parametersBuilder.setTagSizeBytes(keyData.getParams().getTagSize());
                    parametersBuilder.variant = AesCmacVariantConverter.toVariant(action.e);
                    AesCmacParameters aesCmacParameters = parametersBuilder.build();
                    AesCmacKeyBuilder keyBuilder = AesCmacKey.builder();
                    keyBuilder.parameters = aesCmacParameters;
                    // Copying the raw bytes needs the value FirstContinuation.requireAccess
                    // returns for the caller's token; `g` uses the same call when it reads the
                    // bytes back out.
                    keyBuilder.keyBytes = SecretKeyBytes.copyFrom(keyData.getKeyValue().x(), FirstContinuation.requireAccess(firstContinuation));
                    // The id requirement and the variant both come from the serialization rather
                    // than the key-data message, so the rebuilt key keeps the identifier and
                    // prefix it was stored with.
                    keyBuilder.idRequirement = action.f;
                    return keyBuilder.build();
                } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
                    throw new GeneralSecurityException("Parsing AesCmacKey failed");
                }
            default:
                if (!action.a.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
                }

                try {
                    CollapseToEndBlock hmacKeyData = CollapseToEndBlock.parseFrom(action.c, ExtensionRegistryLite.getEmptyRegistry());
                    // As in the AES-CMAC branch, only version 0 is accepted, and this exception is
                    // not one of the caught types, so its message is kept.
                    if (hmacKeyData.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }

                    CheckoutStateBuilder hmacParametersBuilder = CheckoutState.builder();
                    hmacParametersBuilder.keySizeBytes = hmacKeyData.getKeyValue().size();
                    hmacParametersBuilder.tagSizeBytes = hmacKeyData.getParams().getTagSize();
                    // The hash is read from the stored params while the variant comes from the
                    // serialization's output prefix type, matching where `g` writes each of them.
                    hmacParametersBuilder.hashType = DownloadStatus.toHashType(hmacKeyData.getParams().getHash());
                    hmacParametersBuilder.variant = DownloadStatus.toVariant(action.e);
                    CheckoutState hmacParameters = hmacParametersBuilder.build();
                    HmacKeyBuilder hmacKeyBuilder = HmacKey.builder();
                    hmacKeyBuilder.parameters = hmacParameters;
                    hmacKeyBuilder.keyBytes = SecretKeyBytes.copyFrom(hmacKeyData.getKeyValue().x(), FirstContinuation.requireAccess(firstContinuation));
                    hmacKeyBuilder.idRequirement = action.f;
                    return hmacKeyBuilder.build();
                } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
                    throw new GeneralSecurityException("Parsing HmacKey failed");
                }
        }
    }

    /**
     * Serializes a key, type 5 for AES-CMAC and any other type for HMAC, into a key-data message
     * holding params and the raw key value, tagged with the type URL, the SYMMETRIC material type,
     * the output prefix type from the variant and the key's id requirement.
     */
    @Override
    public ProtoKeySerialization g(CryptoKey key, FirstContinuation firstContinuation) throws GeneralSecurityException {
        switch (this.type) {
            case 5:
                AesCmacKey aesCmacKey = (AesCmacKey) key;
                Z_2 keyBuilder = AesCmacKeyData.newBuilder();
                AesCmacParameters aesCmacParameters = aesCmacKey.parameters;
                AesCmacParamsBuilder paramsBuilder = AesCmacParams.newBuilder();
                // Only the tag size is written for AES-CMAC; the key size is not stored because
                // `f` recovers it from the length of the key value.
                paramsBuilder.setTagSize(aesCmacParameters.tagSizeBytes);
                AesCmacParams params = (AesCmacParams) paramsBuilder.f();
                keyBuilder.i();
                AesCmacKeyData.setParams((AesCmacKeyData) keyBuilder.b, params);
                // The secret bytes are read through the same requireAccess call as in `f` and
                // copied into a ByteString for the message.
                ByteString keyValue = ByteString.copyFrom(aesCmacKey.keyBytes.toByteArray(FirstContinuation.requireAccess(firstContinuation)));
                keyBuilder.i();
                AesCmacKeyData.setKeyValue((AesCmacKeyData) keyBuilder.b, keyValue);
                return ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.AesCmacKey", ((AesCmacKeyData) keyBuilder.f()).f(), CreateRangeToItemBlock.SYMMETRIC, AesCmacVariantConverter.toOutputPrefixType(aesCmacKey.parameters.variant), aesCmacKey.idRequirement);
            default:
                HmacKey hmacKey = (HmacKey) key;
                Z_2 hmacKeyBuilder = CollapseToEndBlock.newBuilder();
                ContainsLocatorContinuation hmacParams = DownloadStatus.toProtoParams(hmacKey.parameters);
                hmacKeyBuilder.i();
                CollapseToEndBlock.setParams((CollapseToEndBlock) hmacKeyBuilder.b, hmacParams);
                ByteString hmacKeyValue = ByteString.copyFrom(hmacKey.keyBytes.toByteArray(FirstContinuation.requireAccess(firstContinuation)));
                hmacKeyBuilder.i();
                CollapseToEndBlock.setKeyValue((CollapseToEndBlock) hmacKeyBuilder.b, hmacKeyValue);
                return ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.HmacKey", ((CollapseToEndBlock) hmacKeyBuilder.f()).f(), CreateRangeToItemBlock.SYMMETRIC, DownloadStatus.toOutputPrefixType(hmacKey.parameters.variant), hmacKey.idRequirement);
        }
    }

    /**
     * Returns whatever GlideBitmapFactory.GainmapDecoderWorkaroundStateCalculator.a() yields on
     * each call; nothing is cached here.
     */
    @Override
    public Object get() {

        return GlideBitmapFactory.GainmapDecoderWorkaroundStateCalculator.a();
    }

    /**
     * Type 13 hands the listener an ExoPlaybackException built from an ExoTimeoutException with
     * error code 1003; every other type, including 14 from the player constructor, calls V() on
     * the listener.
     */
    @Override
    public void invoke(Object obj) {

        switch (this.type) {
            case 13:
                g0_2 listener = (g0_2) obj;
                // Reads the player's static field; the value is unused.
                int ignored = androidx.media3.exoplayer.G_2.d0;
                listener.Z(ExoPlaybackException.createForUnexpected(new ExoTimeoutException(1), 1003));
                break;
            default:
                ((g0_2) obj).V();
                break;
        }
    }

    /**
     * Passes the finished task straight to ViewExtensionKt.ignoreReviewTask; its outcome is not
     * inspected here.
     */
    @Override
    public void onComplete(Task2 task) {
        ViewExtensionKt.ignoreReviewTask(task);
    }

    /**
     * Forwards the flag to one handler chosen by type: 21 to 25 go to FacebookSdk methods, 26 to
     * 28 to AppEventsManager$start$1, and any other value to AppEventsManager$start$1.o.
     */
    @Override
    public void onCompleted(boolean z) {
        switch (
            this.type) {
            case 21:
                FacebookSdk.g(z);
                break;
            case 22:
                FacebookSdk.f(z);
                break;
            case 23:
                FacebookSdk.a(z);
                break;
            case 24:
                FacebookSdk.c(z);
                break;
            case 25:
                FacebookSdk.h(z);
                break;
            case 26:
                AppEventsManager$start$1.j(z);
                break;
            case 27:
                AppEventsManager$start$1.k(z);
                break;
            case 28:
                AppEventsManager$start$1.i(z);
                break;
            default:
                AppEventsManager$start$1.o(z);
                break;
        }
    }
}
