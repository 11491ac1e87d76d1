/*
 * Wires a to-do row's title, finish time and finish checkbox into the holder's fields when the
 * holder is built, and clears them again in unbind. The binding keeps the holder in target until
 * unbind, which first empties the three fields and then drops target, so a second unbind finds
 * null and throws.
 */
package com.zenvivik.eventnotecn.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvivik.eventnotecn.R;

/**
 * Each field is looked up by id. findRequiredViewAsType throws if a view is missing or has a
 * different type.
 */
public class TodoListAdapter$TodoListViewHolder_ViewBinding<T extends TodoListAdapter.TodoListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TodoListAdapter$TodoListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookups run against source, the inflated row view that ButterKnife.bind hands over from
    // the holder's constructor.
    target.TodoListTitle = Utils.findRequiredViewAsType(source, R.id.tv_todo_list_title, "field 'TodoListTitle'", TextView.class);
    target.TodoListFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_todo_list_finish_time, "field 'TodoListFinishTime'", TextView.class);
    target.TodoListFinish = Utils.findRequiredViewAsType(source, R.id.cb_finish, "field 'TodoListFinish'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.TodoListTitle = null;
    target.TodoListFinishTime = null;
    target.TodoListFinish = null;

    // Clearing target last is what lets the null check above reject a repeated unbind.
    this.target = null;
  }
}
