package res;

import com.torberio.scoop.R;

/** View id resources of the app, each read from the app's R. */
public abstract class Ids {
    public static int tv_toast_message = R.id.tv_toast_message;
}
