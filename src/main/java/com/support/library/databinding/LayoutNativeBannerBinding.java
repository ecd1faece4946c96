// Written by hand in the form that view binding generates for res/layout/layout_native_banner.xml:
// no generator runs under Maven.
package com.support.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.support.library.R;

/**
 * Holds the views of layout_native_banner, whose root is itself the NativeAdView, so getRoot and
 * nativeAdView name the same object.
 */
public final class LayoutNativeBannerBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final Button cta;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView primary;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView secondary;

  private LayoutNativeBannerBinding(@NonNull NativeAdView rootView, @NonNull Button cta,
      @NonNull ImageView icon, @NonNull NativeAdView nativeAdView, @NonNull TextView primary,
      @NonNull RatingBar ratingBar, @NonNull TextView secondary) {
    this.rootView = rootView;
    this.cta = cta;
    this.icon = icon;
    this.nativeAdView = nativeAdView;
    this.primary = primary;
    this.ratingBar = ratingBar;
    this.secondary = secondary;
  }

  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent; the caller places getRoot(), as NativeAdActivity does inside its
    // FrameLayout.
    return bind(inflater.inflate(R.layout.layout_native_banner, null, false));
  }

  @NonNull
  public static LayoutNativeBannerBinding bind(@NonNull View rootView) {
    // The root must be a NativeAdView or the cast throws ClassCastException; the one cast view
    // fills both the root and the nativeAdView field.
    NativeAdView nativeAdView = (NativeAdView) rootView;
    // Each remaining field is looked up by id in the root's tree: the call-to-action button, the
    // icon, the primary and secondary texts and the rating bar.
    return new LayoutNativeBannerBinding(nativeAdView, rootView.findViewById(R.id.cta),
        rootView.findViewById(R.id.icon), nativeAdView, rootView.findViewById(R.id.primary),
        rootView.findViewById(R.id.rating_bar), rootView.findViewById(R.id.secondary));
  }
}
