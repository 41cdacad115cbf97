/*
 * Plain view binding for the emergency screen. inflate inflates fragment_emergency_screen, and the
 * private constructor looks up each view once by id, so callers get typed fields instead of
 * calling findViewById again. There are no variables and no rebinding, so the fields stay the same
 * for the life of the inflated view.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velvevex.mobile.app.R;

/** Typed references for the fragment_emergency_screen layout's views that the emergency screen binds. */
public final class FragmentEmergencyScreenBinding implements ViewBinding {
  private final View rootView;

  public final View hiddenView;

  public final ImageView ivCloseOuter;

  public final ImageView ivHeadImage;

  public final TextView tvTitle;

  public final TextView tvMessage;

  public final Button btPrimary;

  public final Button btSecondary;

  public final TextView tvLink;

  /**
   * Each lookup returns null if the inflated tree has no view with that id. The fields are filled
   * here once and never refreshed.
   */
  private FragmentEmergencyScreenBinding(View rootView) {
    this.rootView = rootView;
    this.hiddenView = rootView.findViewById(R.id.hiddenView);
    this.ivCloseOuter = rootView.findViewById(R.id.ivCloseOuter);
    this.ivHeadImage = rootView.findViewById(R.id.ivHeadImage);
    this.tvTitle = rootView.findViewById(R.id.tvTitle);
    this.tvMessage = rootView.findViewById(R.id.tvMessage);
    this.btPrimary = rootView.findViewById(R.id.btPrimary);
    this.btSecondary = rootView.findViewById(R.id.btSecondary);
    this.tvLink = rootView.findViewById(R.id.tvLink);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true, LayoutInflater returns parent itself. Parent then becomes rootView,
   * and every lookup searches parent's whole tree.
   */
  public static FragmentEmergencyScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new FragmentEmergencyScreenBinding(inflater.inflate(R.layout.fragment_emergency_screen, parent, attachToParent));
  }
}
