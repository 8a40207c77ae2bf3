package res;

import com.torberio.scoop.R;

/** Layout resources of the app, each read from the app's R. */
public abstract class Layouts {
    public static int layout_custom_toast = R.layout.layout_custom_toast;
}
