/*
 * Connects LoginActivity's annotated fields to the views of a layout and routes login button
 * clicks to onLoginTapped, and unbind reverses each of those assignments. The constructor looks
 * every view up by id and fails with the quoted field name when a view is missing or has the wrong
 * type. Because unbind clears target first, a second call throws.
 */
package ae.gov.jalbenex.vrlauncher.login;

import ae.gov.jalbenex.vrlauncher.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds LoginActivity's annotated views and click handler. Only one unbind is allowed.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on the login button.
   */
  private View view2131296421;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, views are searched in the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.statusText = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'statusText'", TextView.class);
    target.loginForm = Utils.findRequiredView(source, R.id.login_form, "field 'loginForm'");
    target.userNameEdit = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameEdit'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordEdit'", EditText.class);
    target.questionText = Utils.findRequiredViewAsType(source, R.id.question_text, "field 'questionText'", TextView.class);
    target.answerEdit = Utils.findRequiredViewAsType(source, R.id.answer, "field 'answerEdit'", EditText.class);
    // One lookup serves both the loginBtn field and the click handler, so the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onLoginTapped'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    view2131296421 = view;
    // The debouncing listener collapses rapid repeated clicks before they reach onLoginTapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginTapped();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled before anything else and so acts as the guard against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusText = null;
    target.loginForm = null;
    target.userNameEdit = null;
    target.passwordEdit = null;
    target.questionText = null;
    target.answerEdit = null;
    target.loginBtn = null;

    // Removing the listener drops the button's reference to this binding and, through it, to the
    // activity.
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
  }
}
