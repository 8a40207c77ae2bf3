package res;

import com.torberio.scoop.R;

/** Style resources of the app, each read from the app's R. */
public abstract class Styles {
    public static int Text_Medium_Small = R.style.Text_Medium_Small;
}
