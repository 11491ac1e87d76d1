/*
 * Connects the seven buttons of the fonts dialog layout to FontsChooserDialog.fontsSelect and
 * later disconnects them. The constructor runs when the dialog binds its inflated view: it looks
 * up each view by id, keeps it in a field and gives it a click listener that forwards the clicked
 * view to fontsSelect. unbind removes those listeners and drops the view and dialog references,
 * and it may run only once per instance.
 */
package com.zenvivik.eventnotecn.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvivik.eventnotecn.R;

public class FontsChooserDialog_ViewBinding<T extends FontsChooserDialog> implements Unbinder {
  protected T target;

  /**
   * Each view field exists so unbind can reach the same view again; this one holds the restore
   * button.
   */
  private View view2131624092;

  private View view2131624093;

  private View view2131624086;

  private View view2131624087;

  private View view2131624088;

  private View view2131624089;

  private View view2131624090;

  @UiThread
  public FontsChooserDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, naming fontsSelect in the message;
    // views wired before the failure keep their listeners.
    view = Utils.findRequiredView(source, R.id.btn_restore, "method 'fontsSelect'");
    view2131624092 = view;
    // The debouncing listener drops clicks that arrive before the reset posted by an earlier
    // debounced click has run, so a quick double tap calls fontsSelect only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fontsSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'fontsSelect'");
    view2131624093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fontsSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_fonts_1, "method 'fontsSelect'");
    view2131624086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fontsSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_fonts_2, "method 'fontsSelect'");
    view2131624087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fontsSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_fonts_3, "method 'fontsSelect'");
    view2131624088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fontsSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_fonts_4, "method 'fontsSelect'");
    view2131624089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fontsSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_fonts_5, "method 'fontsSelect'");
    view2131624090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fontsSelect(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and fails here instead of dereferencing the nulled
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131624092.setOnClickListener(null);
    view2131624092 = null;
    view2131624093.setOnClickListener(null);
    view2131624093 = null;
    view2131624086.setOnClickListener(null);
    view2131624086 = null;
    view2131624087.setOnClickListener(null);
    view2131624087 = null;
    view2131624088.setOnClickListener(null);
    view2131624088 = null;
    view2131624089.setOnClickListener(null);
    view2131624089 = null;
    view2131624090.setOnClickListener(null);
    view2131624090 = null;

    // Clearing target last marks the binding as spent for the check above.
    this.target = null;
  }
}
