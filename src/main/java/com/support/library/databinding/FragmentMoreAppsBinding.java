// Written by hand in the form that view binding generates for res/layout/fragment_more_apps.xml:
// no generator runs under Maven.
package com.support.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.support.library.R;

/**
 * Holds the root LinearLayout of fragment_more_apps with its close button and app list, each found
 * by id once in bind.
 */
public final class FragmentMoreAppsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button moreAppsBtnClose;

  @NonNull
  public final RecyclerView rvMoreApps;

  private FragmentMoreAppsBinding(@NonNull LinearLayout rootView, @NonNull Button moreAppsBtnClose,
      @NonNull RecyclerView rvMoreApps) {
    this.rootView = rootView;
    this.moreAppsBtnClose = moreAppsBtnClose;
    this.rvMoreApps = rvMoreApps;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; the caller adds
    // getRoot() where it belongs.
    return bind(inflater.inflate(R.layout.fragment_more_apps, null, false));
  }

  @NonNull
  public static FragmentMoreAppsBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException unless the root is a LinearLayout; findViewById searches
    // the root and its descendants for each id.
    return new FragmentMoreAppsBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.more_apps_btn_close), rootView.findViewById(R.id.rv_more_apps));
  }
}
