/*
 * Binds the fields of StudyNotesFragment. The constructor looks up the recycler by id, failing if
 * it is absent or of another type, and reads two strings from the view's resources. unbind clears
 * the recycler and the target, and a second call throws IllegalStateException.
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

public class StudyNotesFragment_ViewBinding<T extends StudyNotesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StudyNotesFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mStudyNotesRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_study_notes, "field 'mStudyNotesRecycler'", RecyclerView.class);
    Resources res = source.getResources();
    target.mCreateTime = res.getString(R.string.create_note_time);
    target.mModifyTime = res.getString(R.string.modify_note_time);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The two strings stay on the fragment; only the view reference is cleared.
    target.mStudyNotesRecycler = null;
    this.target = null;
  }
}
