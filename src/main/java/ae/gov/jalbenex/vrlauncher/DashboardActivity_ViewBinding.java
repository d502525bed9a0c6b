/*
 * Wires DashboardActivity's views and click handlers. The constructor looks up each view by id in
 * the given root, stores it in the activity's fields and attaches listeners that call the
 * activity's tap methods. unbind undoes this by clearing the fields and listeners, and may be
 * called only once.
 */
package ae.gov.jalbenex.vrlauncher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class DashboardActivity_ViewBinding implements Unbinder {
  private DashboardActivity target;

  /**
   * Held only so that unbind can detach the click listeners from these views.
   */
  private View view2131296351;

  private View view2131296352;

  private View view2131296359;

  @UiThread
  public DashboardActivity_ViewBinding(DashboardActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws, and the quoted description names the field
    // in the message.
    target.mUserCiv = Utils.findRequiredViewAsType(source, R.id.user_civ, "field 'mUserCiv'", CircleImageView.class);
    target.visitorNameText = Utils.findRequiredViewAsType(source, R.id.visitor_name, "field 'visitorNameText'", TextView.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.progress_loader, "field 'mProgressView'");
    view = Utils.findRequiredView(source, R.id.launch_btn, "field 'oculusVRlauncherBtn' and method 'onLaunchOculusTapped'");
    target.oculusVRlauncherBtn = view;
    view2131296351 = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap calls onLaunchOculusTapped once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLaunchOculusTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.launch_play_btn, "field 'googleVRlauncherBtn' and method 'onLaunchPlayTapped'");
    target.googleVRlauncherBtn = view;
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLaunchPlayTapped();
      }
    });
    // The logout button has no field on the activity; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.logout_btn, "method 'onLogoutTapped'");
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutTapped();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserCiv = null;
    target.visitorNameText = null;
    target.mProgressView = null;
    target.oculusVRlauncherBtn = null;
    target.googleVRlauncherBtn = null;

    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
  }
}
