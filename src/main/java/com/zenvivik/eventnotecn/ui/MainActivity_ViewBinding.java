/*
 * Binds MainActivity's toolbar, tabs, drawer, navigation view, pager, banner container and
 * floating button, and wires that button's click to editNotes. It also copies fifteen strings from
 * resources into the activity at bind time: tab titles, error and share texts, and dialog labels.
 * Each required view is looked up under source, and Utils fails with the quoted field name if one
 * is absent or of the wrong type. unbind nulls the seven view fields and detaches the button
 * listener but keeps the strings. A second unbind throws.
 */
package com.zenvivik.eventnotecn.ui;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvivik.eventnotecn.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the floating button so unbind can remove its click listener.
   */
  private View view2131624057;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.notes_tab, "field 'mTabLayout'", TabLayout.class);
    // One lookup serves both the field and the click handler, so the view is checked once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.fab, "field 'mEditFab' and method 'editNotes'");
    target.mEditFab = Utils.castView(view, R.id.fab, "field 'mEditFab'", FloatingActionButton.class);
    view2131624057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked view is a FloatingActionButton before editNotes
        // receives it; a wrong type fails with an error naming doClick and editNotes.
        target.editNotes((FloatingActionButton) Utils.castParam(p0, "doClick", 0, "editNotes", 0));
      }
    });
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavView'", NavigationView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.notes_pager, "field 'mPager'", ViewPager.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'", RelativeLayout.class);

    // The strings are resolved once here, so a resource change such as a new locale takes effect
    // only when the binding is recreated.
    Resources res = source.getResources();
    target.mTodoTitle = res.getString(R.string.tab_title_todo);
    target.mLifeTitle = res.getString(R.string.tab_title_life);
    target.mWorkTitle = res.getString(R.string.tab_title_work);
    target.mStudyTitle = res.getString(R.string.tab_title_study);
    target.mPlanTitle = res.getString(R.string.tab_title_plan);
    target.mNoOps = res.getString(R.string.no_ops);
    target.mInsertError = res.getString(R.string.insert_error);
    target.mShareLink = res.getString(R.string.share_apk_title);
    target.mAppStoreLink = res.getString(R.string.apk_store_link);
    target.mShareFailed = res.getString(R.string.share_failed);
    target.mDialogTitle = res.getString(R.string.dialog_title);
    target.mDialogDeleteCurrent = res.getString(R.string.dialog_delete_info);
    target.mDialogDeleteAll = res.getString(R.string.dialog_delete_all_info);
    target.mDialogAgree = res.getString(R.string.dialog_agree);
    target.mDialogDisagree = res.getString(R.string.dialog_disagree);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mEditFab = null;
    target.mDrawerLayout = null;
    target.mNavView = null;
    target.mPager = null;
    target.mBannerContainer = null;

    // Clearing the listener lets the activity be released even if the button view outlives it.
    view2131624057.setOnClickListener(null);
    view2131624057 = null;

    this.target = null;
  }
}
