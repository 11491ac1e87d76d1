package com.zenvivik.eventnotecn.ui;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvivik.eventnotecn.R;

public class TodoListActivity_ViewBinding<T extends TodoListActivity> implements Unbinder {
  protected T target;

  /**
   * The floating button, held so unbind can remove its listener.
   */
  private View view2131624057;

  /**
   * The date icon, held for the same reason.
   */
  private View view2131624068;

  @UiThread
  public TodoListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'saveTodoList'");
    target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    view2131624057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The raw clicked view is passed on so saveTodoList can tell the button from the date icon
        // by id.
        target.saveTodoList(p0);
      }
    });
    target.mTodoListFinish = Utils.findRequiredViewAsType(source, R.id.cb_todo_list_finish, "field 'mTodoListFinish'", CheckBox.class);
    target.mTodoListRemind = Utils.findRequiredViewAsType(source, R.id.cb_todo_list_remind, "field 'mTodoListRemind'", CheckBox.class);
    target.mTodoListContent = Utils.findRequiredViewAsType(source, R.id.et_todo_list_content, "field 'mTodoListContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_todo_list_date, "field 'mDateSet' and method 'saveTodoList'");
    target.mDateSet = Utils.castView(view, R.id.iv_todo_list_date, "field 'mDateSet'", ImageView.class);
    view2131624068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The date icon calls the same method, so one handler serves both views.
        target.saveTodoList(p0);
      }
    });

    Resources res = source.getResources();
    target.mNoTitleEmptyHint = res.getString(R.string.todo_list__title_empty);
    target.mFinishNoDateSetHint = res.getString(R.string.todo_list_finish_no_date_set);
    target.mSetDateHint = res.getString(R.string.todo_list_no_finish_no_date_set);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Nulling target at the end is what makes a repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mFab = null;
    target.mTodoListFinish = null;
    target.mTodoListRemind = null;
    target.mTodoListContent = null;
    target.mDateSet = null;

    // Both listeners capture target, so each must be removed to let the activity be released.
    view2131624057.setOnClickListener(null);
    view2131624057 = null;
    view2131624068.setOnClickListener(null);
    view2131624068 = null;

    this.target = null;
  }
}
