/*
 * Exercises the note tabs of the main screen together with EditActivity. Notes are put in the
 * database before startMain and must then show on the tab of their type. Creating and editing go
 * through an EditActivity started for a result, and returnResult hands that result back to the
 * main screen before the lists and the database are checked. A long press opens a list of actions,
 * used here by position: 0 shares, 1 copies, 2 deletes after a confirmation dialog and 3 deletes
 * every note. A title that is already stored is refused, on create or on edit, with the
 * insert_error snackbar.
 */
package com.zenvivik.eventnotecn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvivik.eventnotecn.dao.DAONotes;
import com.zenvivik.eventnotecn.dao.DAOTodoList;
import com.zenvivik.eventnotecn.ui.EditActivity;
import com.zenvivik.eventnotecn.utils.DaoNotesUtils;
import com.zenvivik.eventnotecn.utils.DaoTodoListUtils;
import com.zenvivik.eventnotecn.widgets.WorkNotesFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The start, creating and editing notes, and the actions of a long-pressed note.
 */
public class NotesTest extends AppTest {

    /**
     * The content is the title plus " text" and both stamps are fixed, so a test can tell that an
     * edit kept the creation stamp.
     */
    private void storeNote(String title, String type) {
        DaoNotesUtils.DAOInsert(mContext, new DAONotes(null, title, title + " text", "2026/01/02/10:00:00",
                "2026/01/02/10:00:00", type));
    }

    @Test
    public void startListsEachTabsOwnRows() {
        storeNote("Garden", Constant.NOTES_TYPE_LIFE);
        storeNote("Budget", Constant.NOTES_TYPE_WORK);
        storeNote("Exam", Constant.NOTES_TYPE_STUDY);
        storeNote("Trip", Constant.NOTES_TYPE_OTHER);
        DaoTodoListUtils.DAOInsert(mContext, new DAOTodoList(null, "Done one", "", false, true));
        DaoTodoListUtils.DAOInsert(mContext, new DAOTodoList(null, "Open one", "", false, false));
        startMain();

        TabLayout tabs = mMain.findViewById(R.id.notes_tab);
        // Tab 0 is To-do and the four note tabs follow it, so showTab(1) is Life and showTab(2) is
        // Work.
        String[] titles = {"To-do", "Life", "Work", "Study", "Plan"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
        }
        // Each type lands in its own list, and notes of NOTES_TYPE_OTHER fill the Plan list.
        int[] lists = {R.id.recycler_life_notes, R.id.recycler_work_notes, R.id.recycler_study_notes,
                R.id.recycler_plan_notes};
        String[] notes = {"Garden", "Budget", "Exam", "Trip"};
        for (int i = 0; i < lists.length; i++) {
            assertEquals(1, list(lists[i]).getChildCount());
            assertEquals(notes[i], rowText(list(lists[i]), 0, R.id.notes_title));
        }
        RecyclerView todo = list(R.id.recycler_todo_list);
        // Unfinished to-dos come first: the finished one was inserted earlier yet shows second.
        assertEquals("Open one", rowText(todo, 0, R.id.tv_todo_list_title));
        assertEquals("Done one", rowText(todo, 1, R.id.tv_todo_list_title));
    }

    @Test
    public void noteCreatedOnTheWorkTabIsStoredThere() {
        startMain();
        showTab(2);
        mMain.findViewById(R.id.fab).performClick();
        // Peeking reads the started intent without taking it off the queue.
        ShadowActivity.IntentForResult started = shadowOf(mMain).peekNextStartedActivityForResult();
        assertEquals(Constant.CREATE_NEW_NOTE_REQUEST_CODE, started.requestCode);
        EditActivity edit = openStarted(mMain, EditActivity.class);
        assertEquals(string(R.string.new_notes_title_hint),
                ((EditText) edit.findViewById(R.id.edit_notes_title)).getHint().toString());
        ((EditText) edit.findViewById(R.id.edit_notes_title)).setText("Budget");
        EditText content = edit.findViewById(R.id.edit_notes_content);
        content.setText("rent");
        // The Done key on the content field saves and closes the editor, as the fab does in other
        // tests.
        content.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(edit.isFinishing());
        returnResult(mMain, edit);

        assertEquals("Budget", rowText(list(R.id.recycler_work_notes), 0, R.id.notes_title));
        assertEquals(0, list(R.id.recycler_life_notes).getChildCount());
        DAONotes stored = DaoNotesUtils.DAOQueryAll(mContext).get(0);
        // The note takes the type of the tab that was showing when the fab was pressed.
        assertEquals(Constant.NOTES_TYPE_WORK, stored.getNoteType());
        assertEquals("rent", stored.getNoteContent());
        assertTrue(stored.getNoteCreateTime().matches("\\d{4}/\\d{2}/\\d{2}/\\d{2}:\\d{2}:\\d{2}"));
    }

    @Test
    public void replacingTheShownNotesShowsOnlyTheNewOnes() {
        storeNote("Budget", Constant.NOTES_TYPE_WORK);
        storeNote("Rent", Constant.NOTES_TYPE_WORK);
        startMain();
        showTab(2);
        // Finds the Work tab's fragment among all the fragments the screen holds and hands it a
        // list with one note.
        for (Fragment tab : mMain.getSupportFragmentManager().getFragments()) {
            if (tab instanceof WorkNotesFragment) {
                ((WorkNotesFragment) tab).setWorkNotes(new ArrayList<>(Collections.singletonList(
                        new DAONotes(9L, "Tax", "due", "t", "t", Constant.NOTES_TYPE_WORK))));
            }
        }
        // Idling lets the list lay out its rows again before they are counted.
        idle();

        RecyclerView work = list(R.id.recycler_work_notes);
        // Only the handed-in note shows, and the two stored ones are gone from view.
        assertEquals(1, work.getChildCount());
        assertEquals("Tax", rowText(work, 0, R.id.notes_title));
    }

    @Test
    public void blankTitleStaysAndBackChangesNothing() {
        startMain();
        // A title of spaces only counts as empty, so the editor stays open and shows
        // note_title_empty.
        EditActivity edit = newNoteOn(1, "  ", "no title");
        assertFalse(edit.isFinishing());
        assertEquals(string(R.string.note_title_empty), snackbarText(edit));

        // Back closes the editor without saving: after its result returns, neither the list nor
        // the database holds a note.
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
        returnResult(mMain, edit);
        assertEquals(0, list(R.id.recycler_life_notes).getAdapter().getItemCount());
        assertEquals(0, DaoNotesUtils.getDAOCount(mContext));
    }

    @Test
    public void existingTitleIsRefusedWithInsertError() {
        storeNote("Budget", Constant.NOTES_TYPE_LIFE);
        startMain();
        // The existing title sits under Life while the new note is for Work, so the refusal is by
        // title alone and nothing is added to the Work list.
        returnResult(mMain, newNoteOn(2, "Budget", "again"));

        assertEquals(string(R.string.insert_error), snackbarText(mMain));
        assertEquals(0, list(R.id.recycler_work_notes).getAdapter().getItemCount());
        assertEquals(1, DaoNotesUtils.getDAOCount(mContext));
    }

    @Test
    public void tappedNoteOpensFilledAndSavingUpdatesIt() {
        storeNote("Garden", Constant.NOTES_TYPE_LIFE);
        startMain();
        showTab(1);
        // A short tap, unlike a long press, opens the editor on the tapped note.
        touchRow(list(R.id.recycler_life_notes), 0, false);

        EditActivity edit = openStarted(mMain, EditActivity.class);
        assertEquals("Garden", ((EditText) edit.findViewById(R.id.edit_notes_title)).getText().toString());
        EditText content = edit.findViewById(R.id.edit_notes_content);
        assertEquals("Garden text", content.getText().toString());
        content.setText("roses");
        edit.findViewById(R.id.fab).performClick();
        returnResult(mMain, edit);

        // The edit updates the row and the stored note in place, keeping the note's type and its
        // creation stamp.
        assertEquals("roses", rowText(list(R.id.recycler_life_notes), 0, R.id.notes_content));
        DAONotes stored = DaoNotesUtils.DAOQueryAll(mContext).get(0);
        assertEquals("roses", stored.getNoteContent());
        assertEquals(Constant.NOTES_TYPE_LIFE, stored.getNoteType());
        assertEquals("2026/01/02/10:00:00", stored.getNoteCreateTime());
    }

    @Test
    public void editToAnotherNotesTitleIsRefused() {
        storeNote("Garden", Constant.NOTES_TYPE_LIFE);
        storeNote("Roses", Constant.NOTES_TYPE_LIFE);
        startMain();
        showTab(1);
        RecyclerView life = list(R.id.recycler_life_notes);
        // Row order is read back, not assumed: whichever note is first gets the other note's
        // title.
        String edited = rowText(life, 0, R.id.notes_title);
        String other = rowText(life, 1, R.id.notes_title);
        touchRow(life, 0, false);
        EditActivity edit = openStarted(mMain, EditActivity.class);
        ((EditText) edit.findViewById(R.id.edit_notes_title)).setText(other);
        edit.findViewById(R.id.fab).performClick();
        returnResult(mMain, edit);

        assertEquals(string(R.string.insert_error), snackbarText(mMain));
        // After the refusal the first row keeps its title, and the database still has exactly one
        // note with that title.
        assertEquals(edited, rowText(life, 0, R.id.notes_title));
        assertEquals(1, DaoNotesUtils.DAOQuery(mContext, "WHERE NOTE_TITLE = ?", edited).size());
    }

    @Test
    public void longPressedNoteIsSharedAndCopied() {
        storeNote("Garden", Constant.NOTES_TYPE_LIFE);
        startMain();
        showTab(1);
        RecyclerView life = list(R.id.recycler_life_notes);

        touchRow(life, 0, true);
        // A long press only opens the action list and starts no editor.
        assertNull("a long press opens no editor", shadowOf(mMain).peekNextStartedActivityForResult());
        chooseAction(0);
        Intent chooser = nextStarted(mMain);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(string(R.string.share_notes_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text puts a carriage return and line feed between the title and the content.
        assertEquals("Title: Garden\r\nContent: Garden text", share.getStringExtra(Intent.EXTRA_TEXT));

        touchRow(life, 0, true);
        chooseAction(1);
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text joins the title and content with no line break, unlike the shared text.
        assertEquals("Title: GardenContent: Garden text", clipboard.getText().toString());
        assertEquals(string(R.string.copy_notes_or_todo_hint), snackbarText(mMain));
    }

    @Test
    public void deleteAsksFirstThenRemovesTheNote() {
        storeNote("Garden", Constant.NOTES_TYPE_LIFE);
        storeNote("Roses", Constant.NOTES_TYPE_LIFE);
        startMain();
        showTab(1);
        RecyclerView life = list(R.id.recycler_life_notes);
        // The second row is the one pressed and later deleted; its title is kept so the test can
        // check that the remaining note is the other one.
        String pressed = rowText(life, 1, R.id.notes_title);

        touchRow(life, 1, true);
        chooseAction(2);
        assertEquals(string(R.string.dialog_delete_info),
                ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        // The negative button dismisses the confirmation and leaves both rows.
        pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, life.getAdapter().getItemCount());

        touchRow(life, 1, true);
        chooseAction(2);
        pressDialogButton(OK);
        // OK removes the pressed row from the list and the database, and the remaining note moves
        // up to row 0.
        assertEquals(1, life.getAdapter().getItemCount());
        List<DAONotes> left = DaoNotesUtils.DAOQueryAll(mContext);
        assertEquals(1, left.size());
        assertFalse(pressed.equals(left.get(0).getNoteTitle()));
        assertEquals(left.get(0).getNoteTitle(), rowText(life, 0, R.id.notes_title));
    }

    @Test
    public void deleteAllEmptiesEveryNotesTab() {
        storeNote("Garden", Constant.NOTES_TYPE_LIFE);
        storeNote("Budget", Constant.NOTES_TYPE_WORK);
        storeNote("Trip", Constant.NOTES_TYPE_OTHER);
        DaoTodoListUtils.DAOInsert(mContext, new DAOTodoList(null, "Call Ann", "", false, false));
        startMain();
        showTab(2);

        touchRow(list(R.id.recycler_work_notes), 0, true);
        // Delete all, chosen from the Work tab, asks with its own message before acting.
        chooseAction(3);
        assertEquals(string(R.string.dialog_delete_all_info),
                ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        pressDialogButton(OK);

        // Notes of every type are removed from the database and from each notes list, while the
        // to-do tab keeps its row.
        assertEquals(0, DaoNotesUtils.getDAOCount(mContext));
        for (int id : new int[]{R.id.recycler_life_notes, R.id.recycler_work_notes, R.id.recycler_plan_notes}) {
            assertEquals(0, list(id).getAdapter().getItemCount());
        }
        assertEquals(1, list(R.id.recycler_todo_list).getAdapter().getItemCount());
    }
}
