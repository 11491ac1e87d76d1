/*
 * Runs the note and to-do storage helpers against a real database under Robolectric, with no
 * screen involved. Each test inserts rows through DaoNotesUtils or DaoTodoListUtils and reads them
 * back through the count, the query builder and raw WHERE queries. It then deletes one row and
 * then all of them. The counts assume each test starts from empty tables. Two tests show that a
 * title already stored is refused with SQLiteConstraintException and leaves the first row as it
 * was.
 */
package com.zenvivik.eventnotecn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;

import com.zenvivik.eventnotecn.dao.DAONotes;
import com.zenvivik.eventnotecn.dao.DAONotesDao;
import com.zenvivik.eventnotecn.dao.DAOTodoList;
import com.zenvivik.eventnotecn.dao.DAOTodoListDao;
import com.zenvivik.eventnotecn.utils.DaoNotesUtils;
import com.zenvivik.eventnotecn.utils.DaoTodoListUtils;
import com.zenvivik.eventnotecn.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The data layer as the app joins it: BaseApplication, DAOHelper, DaoMaster, DaoSession and the
 * two helper classes over NOTES_DB.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * The Robolectric application context, handed to every helper call so each one reaches the
     * same database.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void notesAreStoredReadUpdatedAndDeleted() {
        // The id is null on insert, and this same object is later updated and deleted, so those
        // steps rely on the insert having given it its key.
        DAONotes note = new DAONotes(null, "Groceries", "milk", "2026/01/02/10:00:00", "2026/01/02/10:00:00",
                Constant.NOTES_TYPE_LIFE);
        DaoNotesUtils.DAOInsert(mContext, note);
        DaoNotesUtils.DAOInsert(mContext, new DAONotes(null, "Report", "draft", "t", "t", Constant.NOTES_TYPE_WORK));
        assertEquals(2, DaoNotesUtils.getDAOCount(mContext));

        note.setNoteContent("milk, bread");
        DaoNotesUtils.DAOUpdate(mContext, note);
        // Exactly one Life row that already holds the new content shows that the update changed
        // the stored row instead of adding one.
        List<DAONotes> life = DaoNotesUtils.queryBuilder(mContext)
                .where(DAONotesDao.Properties.NoteType.eq(Constant.NOTES_TYPE_LIFE)).list();
        assertEquals(1, life.size());
        assertEquals("milk, bread", life.get(0).getNoteContent());
        // The raw query takes clause text that starts with WHERE and binds the type to its ?.
        assertEquals("Report", DaoNotesUtils.DAOQuery(mContext, "WHERE NOTE_TYPE = ?", Constant.NOTES_TYPE_WORK)
                .get(0).getNoteTitle());

        DaoNotesUtils.DAODelete(mContext, note);
        assertEquals(1, DaoNotesUtils.DAOQueryAll(mContext).size());
        DaoNotesUtils.DAODeleteAll(mContext);
        assertEquals(0, DaoNotesUtils.getDAOCount(mContext));
    }

    @Test
    public void noteWithAnExistingTitleIsRefused() {
        DaoNotesUtils.DAOInsert(mContext, new DAONotes(null, "Same", "a", "t", "t", Constant.NOTES_TYPE_LIFE));
        try {
            // The title is the same but the type differs, so the title alone must be unique;
            // fail() throws an AssertionError, which the catch below does not take.
            DaoNotesUtils.DAOInsert(mContext, new DAONotes(null, "Same", "b", "t", "t", Constant.NOTES_TYPE_WORK));
            fail("a second note titled Same was stored");
        } catch (SQLiteConstraintException expected) {
            // The count staying at 1 shows the refused insert left nothing behind.
            assertEquals(1, DaoNotesUtils.getDAOCount(mContext));
        }
    }

    @Test
    public void todoListsAreStoredReadUpdatedAndDeleted() {
        // After the null id the arguments are title, finish time, remind flag and finished flag,
        // as the getters checked below confirm.
        DAOTodoList todo = new DAOTodoList(null, "Call Ann", "today", true, false);
        DaoTodoListUtils.DAOInsert(mContext, todo);
        DaoTodoListUtils.DAOInsert(mContext, new DAOTodoList(null, "Pay rent", "monday", false, true));

        todo.setTodoListIsFinish(true);
        DaoTodoListUtils.DAOUpdate(mContext, todo);
        List<DAOTodoList> finished = DaoTodoListUtils.queryBuilder(mContext)
                .where(DAOTodoListDao.Properties.TodoListIsFinish.eq(true)).list();
        // Two finished rows: the one just ticked plus the one stored finished.
        assertEquals(2, finished.size());
        DAOTodoList stored = DaoTodoListUtils.DAOQuery(mContext, "WHERE TODO_LIST_TITLE = ?", "Call Ann").get(0);
        // Changing the finished flag left the remind flag and finish time of the stored row as
        // they were.
        assertTrue(stored.getTodoListRemind());
        assertEquals("today", stored.getTodoListFinishTime());

        DaoTodoListUtils.DAODelete(mContext, todo);
        assertEquals(1, DaoTodoListUtils.DAOQueryAll(mContext).size());
        DaoTodoListUtils.DAODeleteAll(mContext);
        assertEquals(0, DaoTodoListUtils.getDAOCount(mContext));
    }

    @Test
    public void todoListWithAnExistingTitleIsRefused() {
        DaoTodoListUtils.DAOInsert(mContext, new DAOTodoList(null, "Same", "", false, false));
        try {
            DaoTodoListUtils.DAOInsert(mContext, new DAOTodoList(null, "Same", "", true, true));
            fail("a second to-do titled Same was stored");
        } catch (SQLiteConstraintException expected) {
            // The one stored row still has remind false, so the refused second insert did not
            // overwrite the first.
            assertFalse(DaoTodoListUtils.DAOQueryAll(mContext).get(0).getTodoListRemind());
        }
    }

    @Test
    public void currentTimeIsStampedToTheSecond() {
        // The stamp is year/month/day/hour:minute:second with zero-padded fields and nothing after
        // the seconds.
        assertTrue(TimeUtils.getCurrentTime("none").matches("\\d{4}/\\d{2}/\\d{2}/\\d{2}:\\d{2}:\\d{2}"));
    }
}
