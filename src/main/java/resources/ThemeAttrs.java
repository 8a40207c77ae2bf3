package resources;

import com.torberio.scoop.R;

/** Theme attribute resources of the app, each read from the app's R. */
public abstract class ThemeAttrs {
    public static int colorSurface = R.attr.colorSurface;
    public static int elevationOverlayAccentColor = R.attr.elevationOverlayAccentColor;
    public static int elevationOverlayColor = R.attr.elevationOverlayColor;
    public static int elevationOverlayEnabled = R.attr.elevationOverlayEnabled;
}
