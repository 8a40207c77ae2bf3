/*
 * Computes a surface color tinted for a given elevation. Theme values are captured once at
 * construction, and compositeOverlayIfNeeded alters only colors whose opaque form equals the theme
 * surface. It blends in the overlay color at an opacity that grows with elevation in dp,
 * optionally adds a faint accent, and then restores the caller's alpha.
 */
package app.elevation;

import resources.ThemeAttrs;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.color.MaterialColors;

import androidx.core.graphics.ColorUtils;
import com.google.android.material.resources.MaterialAttributes;

/**
 * Applies an elevation overlay to colors that match the theme's opaque surface color.
 */
public class ElevationOverlayProvider {

    /** Alpha applied to the accent color before it is layered over the elevation overlay. */
    public static final int ACCENT_ALPHA_FACTOR = (int) Math.round(5.1);

    /** Toggle for applying overlays. */
    public final boolean elevationOverlayEnabled;

    /** Overlay color layered over the surface color. */
    public final int themeElevationOverlayColor;

    /** Accent color layered on top of the overlay when it is not transparent. */
    public final int themeElevationOverlayAccentColor;

    /** The opaque surface background used to determine which surfaces get the overlay. */
    public final int themeSurfaceColor;

    /** The display density used to convert the elevation from pixels. */
    public final float displayDensity;

    /**
     * @param context Used to resolve attributes and get the display density.
     */
    public ElevationOverlayProvider(Context context) {
        // The third arguments are the defaults handed to the resolvers; a false default for the
        // enabled flag makes compositeOverlayIfNeeded return its input unchanged.
        this(
                MaterialAttributes.resolveBoolean(context, ThemeAttrs.elevationOverlayEnabled, false),
                MaterialColors.getColor(context, ThemeAttrs.elevationOverlayColor, 0),
                MaterialColors.getColor(context, ThemeAttrs.elevationOverlayAccentColor, 0),
                MaterialColors.getColor(context, ThemeAttrs.colorSurface, 0),
                context.getResources().getDisplayMetrics().density);
    }

    public ElevationOverlayProvider(
            boolean elevationOverlayEnabled,
            int themeElevationOverlayColor,
            int themeElevationOverlayAccentColor,
            int themeSurfaceColor,
            float displayDensity) {
        this.elevationOverlayEnabled = elevationOverlayEnabled;
        this.themeElevationOverlayColor = themeElevationOverlayColor;
        this.themeElevationOverlayAccentColor = themeElevationOverlayAccentColor;
        this.themeSurfaceColor = themeSurfaceColor;
        this.displayDensity = displayDensity;
    }

    /**
     * Returns a color with the overlay and elevation applied if the color is the theme's surface
     * color, otherwise returns the original color.
     *
     * @param elevation The elevation value in pixels.
     * @param backgroundColor The surface color over which the overlay should be applied.
     * @return A color with the overlay applied if the background was the theme surface color.
     */
    public final int compositeOverlayIfNeeded(float elevation, int backgroundColor) {
        // Alpha is forced to 255 before comparing, so a translucent copy of the surface color
        // still qualifies; any other color is returned untouched.
        if (elevationOverlayEnabled && ColorUtils.setAlphaComponent(backgroundColor, 255) == themeSurfaceColor) {
            float overlayAlphaFraction;
            // This guards the division by density below, and a non-positive elevation means no
            // overlay, so both cases give a fraction of 0.
            if (displayDensity <= 0 || elevation <= 0) {
                overlayAlphaFraction = 0.0f;
            } else {
                // Overlay opacity in percent is 4.5 * ln(1 + dp) + 2, capped at 100%.
                float distanceFromZ = elevation / displayDensity;
                // For example, elevation 8 px at density 2 is 4 dp; ln 5 is about 1.609, and 4.5
                // times that plus 2 is about 9.24 percent, so the fraction is 0.0924.
                overlayAlphaFraction = Math.min((4.5f * (float) Math.log1p(distanceFromZ) + 2) / 100.0f, 1.0f);
            }

            int backgroundAlpha = Color.alpha(backgroundColor);
            int backgroundColorOpaque = ColorUtils.setAlphaComponent(backgroundColor, 255);

            int backgroundColorWithElevationOverlay =
                    MaterialColors.layer(backgroundColorOpaque, themeElevationOverlayColor, overlayAlphaFraction);

            int elevationColor = backgroundColorWithElevationOverlay;

            // A flat surface therefore never receives the accent, and neither does any surface
            // when the theme accent is fully transparent.
            if (overlayAlphaFraction > 0.0f
                    && themeElevationOverlayAccentColor != Color.TRANSPARENT) {
                int themeElevationOverlayAccentColorWithAlpha =
                        ColorUtils.setAlphaComponent(
                                themeElevationOverlayAccentColor, ACCENT_ALPHA_FACTOR);
                elevationColor =
                        MaterialColors.layer(
                                backgroundColorWithElevationOverlay,
                                themeElevationOverlayAccentColorWithAlpha);
            }

            // The blends used opaque colors, so the original alpha is put back last; for example,
            // a surface at alpha 128 comes back at 128.
            return ColorUtils.setAlphaComponent(elevationColor, backgroundAlpha);
        }
        return backgroundColor;
    }

}
