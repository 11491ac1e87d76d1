package com.zenvivik.eventnotecn.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvivik.eventnotecn.R;

public class TodoListFragment_ViewBinding<T extends TodoListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TodoListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTodoListRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_todo_list, "field 'mTodoListRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTodoListRecycler = null;

    this.target = null;
  }
}
