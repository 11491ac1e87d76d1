/*
 * Wires the eleven buttons of the theme dialog layout to ThemeChooserDialog.themeSelect and
 * removes that wiring on unbind. The constructor runs while the dialog binds its inflated view:
 * for cancel, restore and each of the nine colors it looks up the view by id, stores it in its own
 * field and attaches a click listener that passes the clicked view to themeSelect. unbind clears
 * each listener and field in the same order and then the target, and a second call throws.
 */
package com.zenvivik.eventnotecn.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvivik.eventnotecn.R;

public class ThemeChooserDialog_ViewBinding<T extends ThemeChooserDialog> implements Unbinder {
  /**
   * The dialog whose themeSelect receives clicks; it becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Field for the cancel button; the other view fields follow the same pattern, one per bound id,
   * kept so unbind can detach their listeners.
   */
  private View view2131624093;

  private View view2131624092;

  private View view2131624145;

  private View view2131624147;

  private View view2131624149;

  private View view2131624151;

  private View view2131624153;

  private View view2131624155;

  private View view2131624157;

  private View view2131624159;

  private View view2131624161;

  @UiThread
  public ThemeChooserDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; because cancel is looked up
    // first, a missing later view leaves cancel and any views before it wired.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'themeSelect'");
    view2131624093 = view;
    // Debouncing drops clicks that arrive before the reset posted by an earlier debounced click
    // has run, so two quick taps on colors send only the first code to themeSelect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_restore, "method 'themeSelect'");
    view2131624092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    // The nine color views go through the same lookup-and-forward steps; themeSelect tells them
    // apart by view id, not by which listener fired.
    view = Utils.findRequiredView(source, R.id.theme_color_1, "method 'themeSelect'");
    view2131624145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_color_2, "method 'themeSelect'");
    view2131624147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_color_3, "method 'themeSelect'");
    view2131624149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_color_4, "method 'themeSelect'");
    view2131624151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_color_5, "method 'themeSelect'");
    view2131624153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_color_6, "method 'themeSelect'");
    view2131624155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_color_7, "method 'themeSelect'");
    view2131624157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_color_8, "method 'themeSelect'");
    view2131624159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_color_9, "method 'themeSelect'");
    view2131624161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.themeSelect(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Guards against a second call, which would otherwise dereference view fields already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131624093.setOnClickListener(null);
    view2131624093 = null;
    view2131624092.setOnClickListener(null);
    view2131624092 = null;
    view2131624145.setOnClickListener(null);
    view2131624145 = null;
    view2131624147.setOnClickListener(null);
    view2131624147 = null;
    view2131624149.setOnClickListener(null);
    view2131624149 = null;
    view2131624151.setOnClickListener(null);
    view2131624151 = null;
    view2131624153.setOnClickListener(null);
    view2131624153 = null;
    view2131624155.setOnClickListener(null);
    view2131624155 = null;
    view2131624157.setOnClickListener(null);
    view2131624157 = null;
    view2131624159.setOnClickListener(null);
    view2131624159 = null;
    view2131624161.setOnClickListener(null);
    view2131624161 = null;

    // Releasing the dialog reference last lets the guard above recognize a finished unbind.
    this.target = null;
  }
}
