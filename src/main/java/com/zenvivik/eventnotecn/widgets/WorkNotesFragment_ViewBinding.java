/*
 * Binds a WorkNotesFragment's views and strings: the constructor finds the required RecyclerView
 * in the source view and loads two string resources into the target's fields, and unbind clears
 * the view reference and the held target.
 */
package com.zenvivik.eventnotecn.widgets;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvivik.eventnotecn.R;

public class WorkNotesFragment_ViewBinding<T extends WorkNotesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WorkNotesFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent or not a RecyclerView; the quoted field name appears in that
    // error.
    target.mWorkNotesRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_work_notes, "field 'mWorkNotesRecycler'", RecyclerView.class);
    Resources res = source.getResources();
    target.mCreateTime = res.getString(R.string.create_note_time);
    target.mModifyTime = res.getString(R.string.modify_note_time);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWorkNotesRecycler = null;

    this.target = null;
  }
}
