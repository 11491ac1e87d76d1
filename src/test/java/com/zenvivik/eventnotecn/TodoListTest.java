package com.zenvivik.eventnotecn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zenvivik.eventnotecn.dao.DAOTodoList;
import com.zenvivik.eventnotecn.ui.TodoListActivity;
import com.zenvivik.eventnotecn.utils.DaoTodoListUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

/**
 * The To-do tab, its editor, finishing, picking a time and the long-press actions.
 */
public class TodoListTest extends AppTest {

    /**
     * Every stored to-do has the finish time "someday" and remind off; only the finished flag
     * varies.
     */
    private void storeTodo(String title, boolean finished) {
        DaoTodoListUtils.DAOInsert(mContext, new DAOTodoList(null, title, "someday", false, finished));
    }

    private RecyclerView todoList() {
        return list(R.id.recycler_todo_list);
    }

    /**
     * Clicks a view inside a laid-out row; for a row that is not laid out, findViewByPosition
     * returns null and this throws.
     */
    private void tapInRow(int position, int viewId) {
        todoList().getLayoutManager().findViewByPosition(position).findViewById(viewId).performClick();
        idle();
    }

    private void longPressRow(int position) {
        todoList().getLayoutManager().findViewByPosition(position).performLongClick();
        idle();
    }

    /**
     * Queries again on every call, so the result reflects the database at that moment.
     */
    private List<DAOTodoList> stored() {
        return DaoTodoListUtils.DAOQueryAll(mContext);
    }

    /**
     * Picks 20 May 2026, 09:30 through the date picker, then the time picker it leads to, and
     * returns that time as the toast shows it.
     */
    private String pickDateAndTime() throws ParseException {
        ((DatePickerDialog) latestDialog()).updateDate(2026, Calendar.MAY, 20);
        // OK on the date picker opens the time picker, which latestDialog then returns.
        pressDialogButton(OK);
        ((TimePickerDialog) latestDialog()).updateTime(9, 30);
        pressDialogButton(OK);
        String shown = ShadowToast.getTextOfLatestToast();
        Calendar picked = Calendar.getInstance();
        // Parsing with the default date-time DateFormat checks each picked field without depending
        // on the exact wording, and the returned text is compared as it is with rows and stored
        // values.
        picked.setTime(DateFormat.getDateTimeInstance().parse(shown));
        assertEquals(2026, picked.get(Calendar.YEAR));
        assertEquals(Calendar.MAY, picked.get(Calendar.MONTH));
        assertEquals(20, picked.get(Calendar.DAY_OF_MONTH));
        assertEquals(9, picked.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, picked.get(Calendar.MINUTE));
        return shown;
    }

    private TodoListActivity newTodo(String text) {
        // The main screen opens on the To-do tab, so the fab starts the to-do editor; the text is
        // entered here but nothing is saved.
        mMain.findViewById(R.id.fab).performClick();
        TodoListActivity edit = openStarted(mMain, TodoListActivity.class);
        ((EditText) edit.findViewById(R.id.et_todo_list_content)).setText(text);
        return edit;
    }

    private String rowTitle(int position) {
        return rowText(todoList(), position, R.id.tv_todo_list_title);
    }

    @Test
    public void newTodoIsStoredAtTheHeadOfTheTab() throws ParseException {
        storeTodo("Older", false);
        startMain();
        TodoListActivity edit = newTodo("Call Ann");
        assertEquals(Constant.CREATE_NEW_TODO_LIST_REQUEST_CODE,
                shadowOf(mMain).peekNextStartedActivityForResult().requestCode);
        ((CheckBox) edit.findViewById(R.id.cb_todo_list_finish)).setChecked(true);
        ((CheckBox) edit.findViewById(R.id.cb_todo_list_remind)).setChecked(true);
        // The date icon opens the date picker, and idle lets it show before pickDateAndTime
        // reaches for it.
        edit.findViewById(R.id.iv_todo_list_date).performClick();
        idle();
        String time = pickDateAndTime();
        edit.findViewById(R.id.fab).performClick();
        assertTrue(edit.isFinishing());
        returnResult(mMain, edit);

        // The new to-do heads the list, above the older one.
        assertEquals("Call Ann", rowTitle(0));
        assertEquals(time, rowText(todoList(), 0, R.id.tv_todo_list_finish_time));
        assertEquals("Older", rowTitle(1));
        DAOTodoList stored = DaoTodoListUtils.DAOQuery(mContext, "WHERE TODO_LIST_TITLE = ?", "Call Ann").get(0);
        assertTrue(stored.getTodoListIsFinish());
        assertTrue(stored.getTodoListRemind());
        // The stored finish time is exactly the text the toast showed.
        assertEquals(time, stored.getTodoListFinishTime());
    }

    @Test
    public void blankOrExistingTextIsRefused() {
        storeTodo("Call Ann", false);
        startMain();
        TodoListActivity blank = newTodo("   ");
        blank.findViewById(R.id.fab).performClick();
        idle();
        assertFalse(blank.isFinishing());
        assertEquals(string(R.string.todo_list__title_empty), snackbarText(blank));
        // Takes the blank editor's started intent off the queue, since that editor never returns,
        // so the next openStarted gets the second editor.
        shadowOf(mMain).getNextStartedActivityForResult();

        TodoListActivity again = newTodo("Call Ann");
        again.findViewById(R.id.fab).performClick();
        // The existing title is refused on the main screen after the result returns, leaving one
        // row and one stored to-do.
        returnResult(mMain, again);
        assertEquals(string(R.string.insert_error), snackbarText(mMain));
        assertEquals(1, todoList().getAdapter().getItemCount());
        assertEquals(1, stored().size());
    }

    @Test
    public void tappedTitleOpensFilledAndSavingUpdatesIt() {
        storeTodo("Call Ann", false);
        startMain();
        tapInRow(0, R.id.tv_todo_list_title);

        TodoListActivity edit = openStarted(mMain, TodoListActivity.class);
        EditText text = edit.findViewById(R.id.et_todo_list_content);
        assertEquals("Call Ann", text.getText().toString());
        // The stored remind flag, false here, carries through to the check box.
        assertFalse(((CheckBox) edit.findViewById(R.id.cb_todo_list_remind)).isChecked());
        text.setText("Call Ann at five");
        ((CheckBox) edit.findViewById(R.id.cb_todo_list_remind)).setChecked(true);
        edit.findViewById(R.id.fab).performClick();
        returnResult(mMain, edit);

        assertEquals("Call Ann at five", rowTitle(0));
        // There is still one stored to-do, so saving changed the row in place.
        assertEquals(1, stored().size());
        assertEquals("Call Ann at five", stored().get(0).getTodoListTitle());
        assertTrue(stored().get(0).getTodoListRemind());
    }

    @Test
    public void editToAnotherTodosTextIsRefused() {
        storeTodo("Call Ann", false);
        storeTodo("Pay rent", false);
        startMain();
        // Row order is read back, and the first row takes the second row's title.
        String edited = rowTitle(0);
        String other = rowTitle(1);
        tapInRow(0, R.id.tv_todo_list_title);
        TodoListActivity edit = openStarted(mMain, TodoListActivity.class);
        ((EditText) edit.findViewById(R.id.et_todo_list_content)).setText(other);
        edit.findViewById(R.id.fab).performClick();
        returnResult(mMain, edit);

        assertEquals(string(R.string.insert_error), snackbarText(mMain));
        // After the refusal the first row keeps its title, and only one stored to-do has that
        // title.
        assertEquals(edited, rowTitle(0));
        assertEquals(1, DaoTodoListUtils.DAOQuery(mContext, "WHERE TODO_LIST_TITLE = ?", edited).size());
    }

    @Test
    public void tickingMovesTheRowBelowTheUnfinishedAndBack() {
        storeTodo("Call Ann", false);
        storeTodo("Pay rent", false);
        storeTodo("Old news", true);
        startMain();
        String ticked = rowTitle(0);
        String other = rowTitle(1);
        // Finished to-dos come after the unfinished ones.
        assertEquals("Old news", rowTitle(2));

        // Ticking row 0 moves it below the other unfinished row but above the older finished one,
        // so the order becomes other, ticked, Old news.
        tapInRow(0, R.id.cb_finish);
        assertEquals(other, rowTitle(0));
        assertEquals(ticked, rowTitle(1));
        assertEquals("Old news", rowTitle(2));
        assertTrue(DaoTodoListUtils.DAOQuery(mContext, "WHERE TODO_LIST_TITLE = ?", ticked).get(0)
                .getTodoListIsFinish());

        // Unticking it at row 1 puts it back above the other unfinished row.
        tapInRow(1, R.id.cb_finish);
        assertEquals(ticked, rowTitle(0));
        assertEquals(other, rowTitle(1));
        assertFalse(DaoTodoListUtils.DAOQuery(mContext, "WHERE TODO_LIST_TITLE = ?", ticked).get(0)
                .getTodoListIsFinish());
    }

    @Test
    public void tappedFinishTimeOpensTheDateThenTheTimePicker() throws ParseException {
        storeTodo("Call Ann", false);
        startMain();
        // A tap on the finish time in the row opens the pickers straight away, with no editor.
        tapInRow(0, R.id.tv_todo_list_finish_time);
        pickDateAndTime();
    }

    @Test
    public void longPressedTodoIsSharedCopiedAndDeleted() {
        storeTodo("Call Ann", false);
        storeTodo("Pay rent", false);
        startMain();
        String first = rowTitle(0);

        longPressRow(0);
        chooseAction(0);
        Intent chooser = nextStarted(mMain);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // A to-do is shared as its title under a Content label only.
        assertEquals("Content: " + first, share.getStringExtra(Intent.EXTRA_TEXT));

        longPressRow(0);
        chooseAction(1);
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text repeats the title under both labels.
        assertEquals("Title: " + first + "Content: " + first, clipboard.getText().toString());

        longPressRow(0);
        chooseAction(2);
        // Delete, confirmed with OK, removes the first row from the list and the database.
        pressDialogButton(OK);
        assertEquals(1, todoList().getAdapter().getItemCount());
        assertEquals(1, stored().size());
        assertFalse(first.equals(stored().get(0).getTodoListTitle()));

        longPressRow(0);
        chooseAction(3);
        // Delete all empties both the tab and the table.
        pressDialogButton(OK);
        assertEquals(0, todoList().getAdapter().getItemCount());
        assertEquals(0, stored().size());
    }
}
