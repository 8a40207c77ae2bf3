package resource;

import com.torberio.scoop.R;

/** Styleable resources of the app, each read from the app's R. */
public abstract class StyleableRes {
    public static int[] ShimmerView = R.styleable.ShimmerView;
    public static int ShimmerView_shimmerLayout = R.styleable.ShimmerView_shimmerLayout;
}
