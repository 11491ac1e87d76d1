/*
 * Binds EditActivity's views, its button click and its strings, and clears them again on unbind.
 * The constructor looks up each id under source, and Utils fails with the quoted field name if a
 * required view is missing. It then wires the floating button to saveNotes and copies four strings
 * from resources. unbind nulls the view fields and detaches the click listener but leaves the
 * strings set, and it may run only once.
 */
package com.zenvivik.eventnotecn.ui;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvivik.eventnotecn.R;

public class EditActivity_ViewBinding<T extends EditActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the button.
   */
  private View view2131624057;

  @UiThread
  public EditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'saveNotes'");
    target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    view2131624057 = view;
    // The debouncing listener ignores further clicks until it re-enables on the main thread, so a
    // quick double tap calls saveNotes once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveNotes();
      }
    });
    target.mEditNotesTitle = Utils.findRequiredViewAsType(source, R.id.edit_notes_title, "field 'mEditNotesTitle'", EditText.class);
    target.mEditNotesContent = Utils.findRequiredViewAsType(source, R.id.edit_notes_content, "field 'mEditNotesContent'", EditText.class);

    Resources res = source.getResources();
    target.mNoOps = res.getString(R.string.no_ops);
    target.mNewNoteTitleHint = res.getString(R.string.new_notes_title_hint);
    target.mNewNoteContentHint = res.getString(R.string.new_notes_content_hint);
    target.mNoteTitleEmptyHint = res.getString(R.string.note_title_empty);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mFab = null;
    target.mEditNotesTitle = null;
    target.mEditNotesContent = null;

    // Detaching the listener drops the anonymous class's hold on target, so the activity is not
    // kept alive through the button.
    view2131624057.setOnClickListener(null);
    view2131624057 = null;

    this.target = null;
  }
}
