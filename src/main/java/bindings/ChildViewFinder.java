package bindings;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/** Finds a view of a binding's layout by id below the layout root. */
public final class ChildViewFinder {
  private ChildViewFinder() {
  }

  /**
   * Searches the children of rootView (and their descendants) for id; rootView itself is never
   * matched, and a rootView that is no ViewGroup has no children to search.
   */
  @Nullable
  @SuppressWarnings("unchecked")
  public static <T extends View> T findChildViewById(View rootView, int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) rootView;
    int count = group.getChildCount();
    for (int i = 0; i < count; i++) {
      T view = group.getChildAt(i).findViewById(id);
      if (view != null) {
        return view;
      }
    }
    return null;
  }
}
