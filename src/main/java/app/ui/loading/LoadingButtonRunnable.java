/*
 * Runnable that holds a LoadingButtonView and refreshes it when run, typically when posted for
 * later execution.
 */
package app.ui.loading;

import com.torberio.scoop.presentation.uikit.LoadingButtonView;

public final class LoadingButtonRunnable implements Runnable {
    public final int switchId;
    public final LoadingButtonView view;

    public LoadingButtonRunnable(LoadingButtonView loadingButtonView, int i) {
        this.switchId = i;
        this.view = loadingButtonView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every switchId value, whether 0 or any other, ends in the same refreshState call.
        switch (this.switchId) {
            case 0:
                this.view.refreshState();
                break;
            default:
                this.view.refreshState();
                break;
        }
    }
}
