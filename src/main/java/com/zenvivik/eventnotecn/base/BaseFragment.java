/*
 * Abstract base for fragments that mirrors the activity helpers. It keeps an Rx subscription bag
 * (created in onCreate, released in onDestroy), a ButterKnife unbinder (released in onDestroyView)
 * and a date-then-time picker chain that writes mDateAndTime. When the host is MainActivity it is
 * kept for item-spacing lookups. Note and to-do edits are written through the DAO utilities, with
 * a snackbar on a duplicate title. Edit screens are opened for a result, using extra keys chosen
 * by the caller.
 */
package com.zenvivik.eventnotecn.base;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import com.zenvivik.eventnotecn.R;
import com.zenvivik.eventnotecn.adapter.NotesAdapter;
import com.zenvivik.eventnotecn.dao.DAONotes;
import com.zenvivik.eventnotecn.dao.DAOTodoList;
import com.zenvivik.eventnotecn.ui.EditActivity;
import com.zenvivik.eventnotecn.ui.MainActivity;
import com.zenvivik.eventnotecn.ui.TodoListActivity;
import com.zenvivik.eventnotecn.utils.DaoNotesUtils;
import com.zenvivik.eventnotecn.utils.DaoTodoListUtils;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

import butterknife.Unbinder;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment {

    @SuppressWarnings("unused")
    private static final String TAG = "BaseFragment";
    /**
     * observer
     */
    @NonNull
    private CompositeSubscription mSubscriptions;
    /**
     * Set in onAttach only when the host is a MainActivity. Otherwise it stays null, and the
     * item-spacing getters return 0.
     */
    protected MainActivity mMainActivity;
    /**
     * Kept from ButterKnife.bind in each onCreateView, so the bound views are let go with the view.
     */
    protected Unbinder mUnbinder;
    /**
     * calendar
     */
    protected Calendar mDateAndTime = Calendar.getInstance(Locale.CHINA);
    /**
     * Formats mDateAndTime for the toast shown after a time is picked.
     */
    protected DateFormat mFmtDateAndTime = DateFormat.getDateTimeInstance();

    /**
     * 选择时间
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Month is zero-based in both the picker and Calendar. Only the date changes here; the
            // time dialog follows.
            mDateAndTime.set(Calendar.YEAR, year);
            mDateAndTime.set(Calendar.MONTH, monthOfYear);
            mDateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            startTimeSet();
        }
    };

    private TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Sets 24-hour values, leaving seconds and milliseconds as they were. getContext()
            // must be non-null, so the fragment must still be attached.
            mDateAndTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
            mDateAndTime.set(Calendar.MINUTE, minute);
            Toast.makeText(getContext(), "" + mFmtDateAndTime.format(mDateAndTime.getTime()), Toast
                    .LENGTH_SHORT).show();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, so addSubscribe and unsubscribed must not run before onCreate.
        mSubscriptions = new CompositeSubscription();
    }

    /**
     * 增加一个订阅者
     *
     * @param s Subscription
     */
    protected void addSubscribe(Subscription s) {
        // A subscription that has already ended is not kept. After unsubscribed() has run, nothing
        // more is stored.
        if (!s.isUnsubscribed() && !mSubscriptions.isUnsubscribed()) {
            mSubscriptions.add(s);
        }
    }

    /**
     * 结束订阅
     */
    protected void unsubscribed() {
        if (!mSubscriptions.isUnsubscribed()) {
            mSubscriptions.unsubscribe();
            mSubscriptions.clear();
        }
    }

    /**
     * copy to clipBoard
     */
    protected void copyNoteToClipBoard(View view, String title, String content) {
        // content must not be null. The clipboard text is the title label, title, content label
        // and trimmed content joined together.
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(getResources().getString(R.string.copy_notes_or_todo_title) + title + getResources().getString
                (R.string.copy_notes_or_todo_content) + content.trim());
        showSnackBar(view, getResources().getString(R.string.copy_notes_or_todo_hint));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads set the same field, so it is filled whichever one the framework
        // calls.
        if (context instanceof MainActivity) {
            mMainActivity = (MainActivity) context;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity) {
            mMainActivity = (MainActivity) activity;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a second onDestroyView, or a subclass that never bound
        // views, harmless.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends every subscription added through addSubscribe.
        unsubscribed();
    }

    /**
     * activity滑动处理
     */
    protected void startActivityAnimLeftToRight() {
        // Skipped when detached, since there is then no activity to animate.
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        }
    }

    protected void finishActivityAnimRightToLeft() {
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }
    }

    /**
     * 列表项间距
     *
     * @return 值
     */
    protected int getItemDecorationTop() {
        // getDimension gives pixels as a float, and the cast truncates it, e.g. 10.5 becomes 10.
        // The result is 0 when not attached to a MainActivity. The top and bottom getters use the
        // same dimension.
        return mMainActivity == null ? 0 : (int) mMainActivity.getResources().getDimension(R.dimen.notes_item_margin);
    }

    protected int getItemDecorationBottom() {
        return mMainActivity == null ? 0 : (int) mMainActivity.getResources().getDimension(R.dimen.notes_item_margin);
    }

    /**
     * showSnackBar
     *
     * @param view 参数
     * @param text 文本
     */
    protected void showSnackBar(@NonNull View view, @NonNull String text) {
        if (!TextUtils.isEmpty(text)) {
            Snackbar.make(view, text, Snackbar.LENGTH_SHORT).setDuration(3000).show();
        }
    }

    /**
     * 更新笔记Note
     *
     * @param nId          id
     * @param nType        类型
     * @param nTitle       title
     * @param nContent     内容
     * @param nCreateTime  创建时间
     * @param nModifyTime  修改时间
     * @param position     当前位置
     * @param adapter      适配器
     * @return false when the database refused the change; the list then stays as it was
     */
    protected boolean notesUpdate(Long nId, String nType, String nTitle, String
            nContent, String nCreateTime, String nModifyTime, int position, NotesAdapter adapter) {
        // Every column is set from the arguments, so the update replaces the whole row with id
        // nId.
        DAONotes daoNotes = new DAONotes();
        daoNotes.setNoteId(nId);
        daoNotes.setNoteType(nType);
        daoNotes.setNoteTitle(nTitle);
        daoNotes.setNoteContent(nContent);
        daoNotes.setNoteCreateTime(nCreateTime);
        daoNotes.setNoteModifyTime(nModifyTime);
        /**
         * update note
         */
        try {
            DaoNotesUtils.DAOUpdate(getContext(), daoNotes);
        } catch (SQLiteConstraintException e) {
            // NOTE_TITLE is UNIQUE: another note already has this title.
            showSnackBar(getView(), getString(R.string.insert_error));
            return false;
        }
        // The list changes after the database write.
        adapter.updateNotes(position, daoNotes);
        return true;
    }

    /**
     * 跳转到添加/修改/查看 Activity
     *
     * @param requestCode 请求码
     * @param titleKey    标题键
     * @param contentKey  内容键
     * @param info        笔记信息
     */
    protected void startEditActivity(int requestCode, @NonNull String titleKey, @NonNull String contentKey,
            @NonNull DAONotes info) {
        // titleKey and contentKey are extra keys chosen by the caller; they must match the keys
        // EditActivity reads.
        Intent toAdd = new Intent(getContext(), EditActivity.class);
        // Only the title and content are passed. The result comes back to this fragment's
        // onActivityResult with requestCode.
        toAdd.putExtra(titleKey, info.getNoteTitle());
        toAdd.putExtra(contentKey, info.getNoteContent());
        startActivityForResult(toAdd, requestCode);
        // getActivity() must be non-null here, so call this only while attached.
        getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * 更新代办笔记Note
     *
     * @param nId        id
     * @param nTitle     标题
     * @param isRemind   是否提醒
     * @param isFinish   是否完成
     * @param finishDate 完成时间
     * @return whether the row was stored
     */
    protected boolean todoListUpdate(Long nId, String nTitle, boolean isRemind, boolean isFinish, String finishDate) {
        // With a null or empty title, nothing is written and the method returns false.
        if (!TextUtils.isEmpty(nTitle)) {
            DAOTodoList daoTodoList = new DAOTodoList();
            daoTodoList.setTodoListId(nId);
            daoTodoList.setTodoListTitle(nTitle);
            daoTodoList.setTodoListRemind(isRemind);
            daoTodoList.setTodoListIsFinish(isFinish);
            daoTodoList.setTodoListFinishTime(finishDate);
            try {
                // Unlike notesUpdate, this touches no adapter, so the caller refreshes its own
                // list.
                DaoTodoListUtils.DAOUpdate(getContext(), daoTodoList);
            } catch (SQLiteConstraintException e) {
                // TODO_LIST_TITLE is UNIQUE: another to-do already has this title.
                showSnackBar(getView(), getString(R.string.insert_error));
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 跳转到添加/修改/查看 Activity
     */
    protected void startTodoListEdit(int requestCode, @NonNull String titleKey, String finishKey, String remindKey,
            @NonNull DAOTodoList info) {
        // The finish and remind flags go under the caller's keys next to the title. The result
        // returns to this fragment with requestCode.
        Intent toTodoEdit = new Intent(getContext(), TodoListActivity.class);
        toTodoEdit.putExtra(titleKey, info.getTodoListTitle());
        toTodoEdit.putExtra(finishKey, info.getTodoListIsFinish());
        toTodoEdit.putExtra(remindKey, info.getTodoListRemind());
        startActivityForResult(toTodoEdit, requestCode);
        getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * 两个对话框设定时间
     */
    protected void startDateSet() {
        // Same chain as in the activity: a date dialog prefilled from mDateAndTime, then the time
        // dialog. It needs an attached context.
        new DatePickerDialog(getContext(), dateSetListener, mDateAndTime.get(Calendar.YEAR), mDateAndTime.get
                (Calendar.MONTH),
                mDateAndTime.get(Calendar.DAY_OF_MONTH)).show();
    }

    protected void startTimeSet() {
        // 24-hour time dialog prefilled from mDateAndTime. Called on its own, it changes only the
        // hour and minute.
        new TimePickerDialog(getContext(), timeSetListener, mDateAndTime.get(Calendar.HOUR_OF_DAY), mDateAndTime.get
                (Calendar.MINUTE),
                true).show();
    }
}
