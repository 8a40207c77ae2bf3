package app.resource;

import com.torberio.scoop.R;

/** Colour resources of the app, each read from the app's R. */
public abstract class Colors {
    public static int neutral_150 = R.color.neutral_150;
}
