package resources;

import com.torberio.scoop.R;

/** View id resources of the app, each read from the app's R. */
public abstract class ViewIds {
    public static int design_bottom_sheet = R.id.design_bottom_sheet;
}
