package app.resource;

import com.torberio.scoop.R;

/** Style resources of the app, each read from the app's R. */
public abstract class StyleRes {
    public static int Text_ExtraBold_Medium = R.style.Text_ExtraBold_Medium;
    public static int Text_ExtraBold_Small = R.style.Text_ExtraBold_Small;
    public static int TransparentBackgroundDialog = R.style.TransparentBackgroundDialog;
}
