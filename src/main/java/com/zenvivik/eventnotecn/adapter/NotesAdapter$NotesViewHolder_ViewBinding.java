/*
 * Connects a NotesViewHolder to its three TextViews. The constructor finds each view by id inside
 * the item view and stores it in the holder's field. unbind nulls those fields and drops the
 * target, so it can succeed only once; a second call throws IllegalStateException.
 */
package com.zenvivik.eventnotecn.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvivik.eventnotecn.R;

public class NotesAdapter$NotesViewHolder_ViewBinding<T extends NotesAdapter.NotesViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NotesAdapter$NotesViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView. The quoted
    // field name is used in that error message.
    target.NotesTitle = Utils.findRequiredViewAsType(source, R.id.notes_title, "field 'NotesTitle'", TextView.class);
    target.NotesContent = Utils.findRequiredViewAsType(source, R.id.notes_content, "field 'NotesContent'", TextView.class);
    target.NotesCreateTime = Utils.findRequiredViewAsType(source, R.id.notes_create_time, "field 'NotesCreateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.NotesTitle = null;
    target.NotesContent = null;
    target.NotesCreateTime = null;

    this.target = null;
  }
}
