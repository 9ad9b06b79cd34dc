/*
 * Wraps an existing LinearLayout tree and holds its signal icon, its network text and the root
 * itself. There is no inflate method, so a caller must pass a view that is already built to bind.
 * bind looks up the two children and throws a NullPointerException naming the first missing ID.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public final class NetworkSignalBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewExt signal;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextViewExt network;

  private NetworkSignalBinding(@NonNull LinearLayout rootView, @NonNull ImageViewExt signal,
      @NonNull LinearLayout container, @NonNull TextViewExt network) {
    this.rootView = rootView;
    this.signal = signal;
    this.container = container;
    this.network = network;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkSignalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivSignal;
      ImageViewExt signal = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
      if (signal == null) {
        break missingId;
      }

      // container is the root cast to LinearLayout, so getRoot and container return the same
      // object. This cast is skipped when the signal lookup fails first.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tvNetwork;
      TextViewExt network = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
      if (network == null) {
        break missingId;
      }

      return new NetworkSignalBinding((LinearLayout) rootView, signal, container, network);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
