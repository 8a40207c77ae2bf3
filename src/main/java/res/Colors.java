package res;

import com.torberio.scoop.R;

/** Colour resources of the app, each read from the app's R. */
public abstract class Colors {
    public static int chip_color_selector = R.color.chip_color_selector;
    public static int chip_stroke_color_selector = R.color.chip_stroke_color_selector;
    public static int neutral_50 = R.color.neutral_50;
    public static int neutral_500 = R.color.neutral_500;
    public static int neutral_700 = R.color.neutral_700;
}
