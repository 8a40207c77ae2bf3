package app.imagepicker.result;

import com.torberio.scoop.R;

/** Error texts of the image picker's helpers, each read from the app's R. */
public abstract class PickerStrings {
    public static int error_camera_app_not_found = R.string.error_camera_app_not_found;
    public static int error_failed_pick_gallery_image = R.string.error_failed_pick_gallery_image;
    public static int error_failed_to_compress_image = R.string.error_failed_to_compress_image;
    public static int error_failed_to_create_camera_image_file = R.string.error_failed_to_create_camera_image_file;
    public static int error_failed_to_crop_image = R.string.error_failed_to_crop_image;
}
