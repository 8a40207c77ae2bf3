/*
 * Stand-in for the picker activity of the unserved image picker library
 * (com.github.drjacky.imagepicker), with the members that the app's picker helpers
 * (app/imagepicker) call: it picks one image from the gallery or the camera and returns its Uri
 * as the result data, without cropping or compressing. Member names follow those callers.
 */
package com.github.drjacky.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class ImagePickerActivity extends AppCompatActivity {
    /** Extra of the starting intent: true picks from the camera, false from the gallery. */
    public static final String EXTRA_CAMERA = "extra.camera";

    /** Common part of the picker's helpers: bound to the activity, finish with an error text. */
    public static class Provider extends ContextWrapper {
        public final ImagePickerActivity activity;

        public Provider(ImagePickerActivity activity) {
            super(activity);
            this.activity = activity;
        }

        public void onCleanup() {
        }

        public void finishWithError(int stringId) {
            onCleanup();
            activity.setResult(64, new Intent().putExtra("extra.error", getString(stringId)));
            activity.finish();
        }
    }

    public static class GalleryProvider extends Provider {
        public ArrayList<Uri> pickedUris;

        public GalleryProvider(ImagePickerActivity activity) {
            super(activity);
        }
    }

    public static class CameraProvider extends Provider {
        public Uri imageUri;

        public CameraProvider(ImagePickerActivity activity) {
            super(activity);
        }
    }

    public static class CropProvider extends Provider {
        public boolean isMultiple;
        public int quality = 100;

        public CropProvider(ImagePickerActivity activity) {
            super(activity);
        }
    }

    public static class CompressionProvider extends Provider {
        public CompressionProvider(ImagePickerActivity activity) {
            super(activity);
        }

        public boolean needsCompression(Uri uri) {
            return false;
        }

        public void compress(Uri uri, int quality) {
            activity.h(uri);
        }
    }

    /** Number of images picked. */
    public int c;
    public GalleryProvider d;
    public CameraProvider e;
    /** Images picked so far when several are picked. */
    public ArrayList<Uri> f;
    public ArrayList<Uri> fileToCrop = new ArrayList<>();
    public Uri l;
    public Uri m;
    public CropProvider mCropProvider;
    public CompressionProvider mCompressionProvider;
    /** Launchers: camera (i), crop (j), gallery (k). */
    public ActivityResultLauncher<Intent> i;
    public ActivityResultLauncher<Intent> j;
    public ActivityResultLauncher<Intent> k;

    public static Intent createIntent(Context context, boolean camera) {
        return new Intent(context, ImagePickerActivity.class).putExtra(EXTRA_CAMERA, camera);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCropProvider = new CropProvider(this);
        mCompressionProvider = new CompressionProvider(this);
        k = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Uri uri = result.getData() == null ? null : result.getData().getData();
            if (result.getResultCode() == Activity.RESULT_OK && uri != null) {
                c = 1;
                f(uri, false);
            } else {
                i();
            }
        });
        i = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK && e != null && e.imageUri != null) {
                f(e.imageUri, true);
            } else {
                i();
            }
        });
        j = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> i());
        if (savedInstanceState != null) return;
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            e = new CameraProvider(this);
            e.imageUri = getIntent().getData();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (e.imageUri != null) intent.putExtra(MediaStore.EXTRA_OUTPUT, e.imageUri);
            i.launch(intent);
        } else {
            d = new GalleryProvider(this);
            k.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
        }
    }

    /** Takes one picked image; this stand-in neither crops nor compresses it. */
    public void f(Uri uri, boolean fromCamera) {
        h(uri);
    }

    /** Returns several picked images. */
    public void g(ArrayList<Uri> uris) {
        setResult(Activity.RESULT_OK, new Intent().putExtra("extra.multiple_file_path", uris));
        finish();
    }

    /** Returns the picked image. */
    public void h(Uri uri) {
        setResult(Activity.RESULT_OK, new Intent().setData(uri));
        finish();
    }

    /** Cancels the pick. */
    public void i() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
