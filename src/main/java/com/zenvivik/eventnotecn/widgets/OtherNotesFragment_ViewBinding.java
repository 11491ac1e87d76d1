/*
 * Binds OtherNotesFragment's fields: the constructor looks up the RecyclerView by id and reads the
 * two strings from resources, and unbind() drops the view reference.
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

public class OtherNotesFragment_ViewBinding<T extends OtherNotesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OtherNotesFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a RecyclerView; the
    // message names the field.
    target.mOtherNotesRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_plan_notes, "field 'mOtherNotesRecycler'", RecyclerView.class);
    Resources res = source.getResources();
    target.mCreateTime = res.getString(R.string.create_note_time);
    target.mModifyTime = res.getString(R.string.modify_note_time);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the view is cleared; the two strings keep their values.
    target.mOtherNotesRecycler = null;

    this.target = null;
  }
}
