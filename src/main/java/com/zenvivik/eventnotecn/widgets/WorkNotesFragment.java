/*
 * Lists the notes whose type is the work type in a RecyclerView, in descending order of create
 * time, and lets the user edit one. onCreate builds the adapter over mWorkNotesLst and loads the
 * rows; onCreateView binds the view and wires the click listener. A tap stores the row index in
 * mUpdateIndex and opens the editor with WORK_EDIT_REQUEST_CODE, and onActivityResult hands the
 * result to update(), which merges the returned title, content and modify time with the stored
 * row's id, type and create time before calling notesUpdate.
 */
package com.zenvivik.eventnotecn.widgets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvivik.eventnotecn.Constant;
import com.zenvivik.eventnotecn.R;
import com.zenvivik.eventnotecn.adapter.ItemDecoration;
import com.zenvivik.eventnotecn.adapter.NotesAdapter;
import com.zenvivik.eventnotecn.adapter.RecyclerItemClick;
import com.zenvivik.eventnotecn.base.BaseFragment;
import com.zenvivik.eventnotecn.dao.DAONotes;
import com.zenvivik.eventnotecn.dao.DAONotesDao;
import com.zenvivik.eventnotecn.event.DataEvents;
import com.zenvivik.eventnotecn.utils.DaoNotesUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 工作主界面
 * <p>
 * Event note
 */

public class WorkNotesFragment extends BaseFragment {

    /**
     * Set by ButterKnife.bind in onCreateView and cleared when the binding is unbound, so the
     * scroll in getAdapter needs a live view.
     */
    @BindView(R.id.recycler_work_notes)
    RecyclerView mWorkNotesRecycler;
    @BindString(R.string.create_note_time)
    String mCreateTime;
    @BindString(R.string.modify_note_time)
    String mModifyTime;

    /**
     * Index of the note last sent to the editor, or -1 before any accepted tap; the getNote*
     * helpers read this row.
     */
    private int mUpdateIndex = -1;
    /**
     * Built in onCreate over mWorkNotesLst, the list the load observer fills.
     */
    @NonNull
    private NotesAdapter mWorkNotesAdapter;
    /**
     * Notes list data
     */
    private List<DAONotes> mWorkNotesLst = new ArrayList<>();

    public static WorkNotesFragment getInstance() {
        return new WorkNotesFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before subscribing because onCompleted notifies it. The query's list() runs when
        // this statement is evaluated; subscribeOn applies only to emitting the loaded rows.
        mWorkNotesAdapter = new NotesAdapter(mWorkNotesLst, getContext());
        //加载工作笔记
        addSubscribe(Observable.from(DaoNotesUtils.queryBuilder(getContext())
                .where(DAONotesDao.Properties.NoteType.eq(Constant.NOTES_TYPE_WORK))
                .orderDesc(DAONotesDao.Properties.NoteCreateTime)
                .build().list())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DAONotes>() {
                               @Override
                               public void onCompleted() {
                                   mWorkNotesAdapter.notifyDataSetChanged();
                               }

                               @Override
                               public void onError(Throwable e) {
                               }

                               @Override
                               public void onNext(DAONotes daoNotes) {
                                   // Runs on the main thread because of observeOn. Rows go
                                   // straight into the backing list; the adapter is told in
                                   // onCompleted.
                                   mWorkNotesLst.add(daoNotes);
                               }
                           }
                ));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.work_notes_fragment, container, false);
        // Must come before the recycler calls below, since binding is what sets
        // mWorkNotesRecycler; the base fragment keeps mUnbinder.
        mUnbinder = ButterKnife.bind(this, view);

        mWorkNotesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mWorkNotesRecycler.setAdapter(mWorkNotesAdapter);
        //设置上下边距
        mWorkNotesRecycler.addItemDecoration(new ItemDecoration(getItemDecorationTop(), getItemDecorationBottom()));
        //设置item增加、移除动画
        mWorkNotesRecycler.setItemAnimator(new SlideInUpAnimator());
        //设置Item点击事件
        mWorkNotesRecycler.addOnItemTouchListener(new RecyclerItemClick(mWorkNotesRecycler, new RecyclerItemClick.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The SPECIAL_TYPE event is posted whether or not startNotesEdit accepts the
                // position.
                DataEvents events = new DataEvents();
                events.setNoteType(Constant.SPECIAL_TYPE);
                events.setPosition(position);
                EventBus.getDefault().post(events);

                startNotesEdit(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // Nothing is posted for an empty list or a position past the size; with 1 row,
                // position 3 returns here.
                if (mWorkNotesLst == null || mWorkNotesLst.size() == 0 || mWorkNotesLst.size() < position) {
                    return;
                }

                DataEvents events = new DataEvents();
                events.setNoteType(Constant.WORK_DATA_TYPE);
                events.setPosition(position);
                EventBus.getDefault().post(events);
            }
        }));
        return view;
    }

    /**
     * 工作内容修改界面
     */
    private void startNotesEdit(int position) {

        // A rejected position returns before mUpdateIndex changes, so the earlier index remains.
        if (position < 0 || position > mWorkNotesLst.size()) {
            return;
        }

        // Recorded before launching so the result can be matched to this row.
        mUpdateIndex = position;

        DAONotes notes = mWorkNotesLst.get(position);

        // WORK_EDIT_REQUEST_CODE must match the case in onActivityResult. The two keys are the extras
        // that update() reads back.
        startEditActivity(Constant.WORK_EDIT_REQUEST_CODE, Constant.NOTES_TITLE_KEY, Constant.NOTES_CONTENT_KEY,
                notes);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result code, such as a cancelled edit, is ignored and nothing is saved.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                //修改工作笔记
                case Constant.WORK_EDIT_REQUEST_CODE:
                    // The snackbar is shown only when update() saved the change.
                    if (update(data)) {
                        showSnackBar(mWorkNotesRecycler, " Update WORK note entry success");
                    }
                    break;
            }
        }
    }

    /**
     * Returns false when the result has no extras or the stored row lacks an id, type or create
     * time; otherwise it returns what notesUpdate returns for the merged values.
     */
    private boolean update(Intent data) {
        if (data == null || data.getExtras() == null) {
            return false;
        }

        String noteTitle = data.getStringExtra(Constant.NOTES_TITLE_KEY);
        String noteContent = data.getStringExtra(Constant.NOTES_CONTENT_KEY);
        String modifyTime = data.getStringExtra(Constant.NOTES_MODIFY_TIME_KEY);

        // Testing mUpdateIndex first stops the short-circuit before getNoteId() indexes the list
        // with -1.
        if (mUpdateIndex >= 0 && getNoteId() >= 0 && mWorkNotesAdapter != null && !TextUtils.isEmpty(getNoteType())
                && !TextUtils.isEmpty(getNoteCreateTime())) {
            return notesUpdate(getNoteId(), getNoteType(), noteTitle, noteContent, getNoteCreateTime(), modifyTime,
                    mUpdateIndex, mWorkNotesAdapter);
        }
        return false;
    }

    /**
     * Returns the field itself, not a copy.
     */
    public List<DAONotes> getWorkNotes() {
        return mWorkNotesLst;
    }

    /**
     * Needs onCreate to have run, since the adapter is created there.
     */
    public void setWorkNotes(DAONotes notes) {
        mWorkNotesAdapter.addNotes(notes);
    }

    public void setWorkNotes(List<DAONotes> notes) {
        mWorkNotesAdapter.addNotes(notes);
    }

    public void clearWorkNotes() {
        mWorkNotesAdapter.deleteAll();
    }

    /**
     * Reads the row at mUpdateIndex; -1 only when the list field is null.
     */
    private Long getNoteId() {
        return mWorkNotesLst == null ? -1L : mWorkNotesLst.get(mUpdateIndex).getNoteId();
    }

    private String getNoteType() {
        return mWorkNotesLst == null ? "" : mWorkNotesLst.get(mUpdateIndex).getNoteType();
    }

    private String getNoteCreateTime() {
        return mWorkNotesLst == null ? "" : mWorkNotesLst.get(mUpdateIndex).getNoteCreateTime();
    }

    /**
     * Scrolls the list back to its first row before returning the adapter.
     */
    public NotesAdapter getAdapter() {
        mWorkNotesRecycler.scrollToPosition(0);
        return mWorkNotesAdapter;
    }
}
