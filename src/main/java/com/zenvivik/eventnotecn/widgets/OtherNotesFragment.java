/*
 * Lists the notes of type NOTES_TYPE_OTHER, newest first, and lets the user edit them. It follows
 * the same flow as LifeNotesFragment but uses its own layout, request code and long-press event
 * type. onCreate creates the adapter over mOtherNotesLst and subscribes to a query that appends
 * each matching row, then refreshes the adapter once when the query completes; onCreateView binds
 * the RecyclerView and attaches that adapter. A tap saves the row in mUpdateIndex and opens the
 * editor; a RESULT_OK return under OTHER_EDIT_REQUEST_CODE lets update() combine the new title,
 * content and modify time with the row's stored id, type and create time. Outside code adds or
 * clears rows through setters that go through the adapter.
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
 * @ClassName: OtherNotesFragment
 * @Description: 计划事项
 */
public class OtherNotesFragment extends BaseFragment{

    @BindView(R.id.recycler_plan_notes)
    RecyclerView mOtherNotesRecycler;
    /**
     * Both strings are filled from resources when ButterKnife.bind runs in onCreateView.
     */
    @BindString(R.string.create_note_time) String mCreateTime;
    @BindString(R.string.modify_note_time) String mModifyTime;
    /**
     * Created in onCreate, before onCreateView attaches it and before any setter can use it.
     */
    @NonNull private NotesAdapter mOtherNotesAdapter;
    /**
     * Stays -1 until a row is tapped; update() does nothing while it is negative.
     */
    private int mUpdateIndex = -1;

    /**
     * Given to the adapter in onCreate and filled by the query; update() and the getters index
     * into it.
     */
    private List<DAONotes> mOtherNotesLst = new ArrayList<>();

    public static OtherNotesFragment getInstance() {
        return new OtherNotesFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mOtherNotesAdapter = new NotesAdapter(mOtherNotesLst,getContext());

        // build().list() runs while this argument is evaluated, on the thread that calls onCreate.
        // The schedulers then move only the emission of each row, and observeOn delivers the rows
        // and the completion on the main thread, so the list is changed on the UI thread.
        addSubscribe(Observable.from(
                DaoNotesUtils.queryBuilder(getContext())
                        .where(DAONotesDao.Properties.NoteType.eq(Constant.NOTES_TYPE_OTHER))
                        .orderDesc(DAONotesDao.Properties.NoteCreateTime)
                        .build().list()
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DAONotes>() {
                    @Override
                    public void onCompleted() {
                        // One full refresh after every row has been appended.
                        mOtherNotesAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DAONotes daoNotes) {
                        // Rows are added to the adapter's backing list; it is told in onCompleted.
                        mOtherNotesLst.add(daoNotes);
                    }
                }));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.plan_notes_fragment, container, false);
        // Runs OtherNotesFragment_ViewBinding, which sets the recycler and both strings; mUnbinder
        // keeps it so the binding can be released later.
        mUnbinder = ButterKnife.bind(this, view);

        mOtherNotesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mOtherNotesRecycler.setAdapter(mOtherNotesAdapter);
        mOtherNotesRecycler.addItemDecoration(new ItemDecoration(getItemDecorationTop(), getItemDecorationBottom()));
        // Animates only changes the adapter reports item by item, not the full refresh after
        // loading.
        mOtherNotesRecycler.setItemAnimator(new SlideInUpAnimator());

        mOtherNotesRecycler.addOnItemTouchListener(new RecyclerItemClick(mOtherNotesRecycler,
                new RecyclerItemClick.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Posts SPECIAL_TYPE and the tapped position on EventBus before the editor
                        // opens.
                        DataEvents events = new DataEvents();
                        events.setNoteType(Constant.SPECIAL_TYPE);
                        events.setPosition(position);
                        EventBus.getDefault().post(events);

                        startNotesEdit(position);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                        // Posts OTHER_DATA_TYPE and the position only while the list has rows;
                        // DataEvents subscribers handle the rest.
                        if (mOtherNotesLst != null && mOtherNotesLst.size() != 0 && mOtherNotesLst.size() >= position) {
                            DataEvents events = new DataEvents();
                            events.setNoteType(Constant.OTHER_DATA_TYPE);
                            events.setPosition(position);
                            EventBus.getDefault().post(events);
                        }
                    }
                }));
        return view;
    }

    /**
     * The index is saved before launching because the editor's result arrives later in
     * onActivityResult with no position, and update() finds the row through mUpdateIndex.
     */
    private void startNotesEdit(int position) {
        if (position >=0 && position <= mOtherNotesLst.size()) {
            mUpdateIndex = position;
            DAONotes daoNotes = mOtherNotesLst.get(position);
            // OTHER_EDIT_REQUEST_CODE must match onActivityResult, and the keys must match those read
            // in update().
            startEditActivity(Constant.OTHER_EDIT_REQUEST_CODE, Constant.NOTES_TITLE_KEY, Constant.NOTES_CONTENT_KEY,
                    daoNotes);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled edits or any result other than RESULT_OK change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Only this fragment's edit request code is handled here.
                case Constant.OTHER_EDIT_REQUEST_CODE:
                    if (update(data)) {
                        showSnackBar(mOtherNotesRecycler, " Update PLAN note entry success");
                    }
                    break;
            }
        }
    }

    /**
     * Returns notesUpdate's result, or false when there is no intent or no extras. For example,
     * after a tap on row 0, the id, type and create time of mOtherNotesLst.get(0) are sent with
     * the edited title, content and modify time, index 0 and this adapter. A missing extra comes
     * back as null.
     */
    private boolean update(Intent data) {
        if (data!= null && data.getExtras() != null) {
            String title = data.getStringExtra(Constant.NOTES_TITLE_KEY);
            String content = data.getStringExtra(Constant.NOTES_CONTENT_KEY);
            String modifyTime = data.getStringExtra(Constant.NOTES_MODIFY_TIME_KEY);

            // Testing mUpdateIndex first stops the getters from reading index -1 before any row
            // has been tapped.
            if(mUpdateIndex >= 0 && getNoteId() >= 0 && !TextUtils.isEmpty(getNoteType())
                    && !TextUtils.isEmpty(getNoteCreateTime())) {
                return notesUpdate(getNoteId(), getNoteType(), title, content,
                        getNoteCreateTime(), modifyTime, mUpdateIndex, mOtherNotesAdapter);
            }
        }
        return false;
    }

    /**
     * Returns the list field itself, so what the caller changes is what this fragment later reads
     * by index.
     */
    public List<DAONotes> getOtherNotes() {
        return mOtherNotesLst;
    }
    public void setOtherNotes(DAONotes daoNotes) {
        mOtherNotesAdapter.addNotes(daoNotes);
    }
    /**
     * Adds rows through the adapter, not straight to the list.
     */
    public void setOtherNotes(List<DAONotes> daoNotesLst) {
        mOtherNotesAdapter.addNotes(daoNotesLst);
    }
    /**
     * Clears rows through the adapter.
     */
    public void clearOtherNotes() {
        mOtherNotesAdapter.deleteAll();
    }

    /**
     * These three getters read the row at mUpdateIndex and depend on the caller having already
     * checked that the index is valid.
     */
    private Long getNoteId() {
        return mOtherNotesLst == null ? -1 : mOtherNotesLst.get(mUpdateIndex).getNoteId();
    }

    private String getNoteType() {
        return mOtherNotesLst == null ? "" : mOtherNotesLst.get(mUpdateIndex).getNoteType();
    }

    private String getNoteCreateTime() {
        return mOtherNotesLst == null ? "" : mOtherNotesLst.get(mUpdateIndex).getNoteCreateTime();
    }

    /**
     * Scrolls to the first row each time it is called, then returns the adapter; the recycler
     * field is null until onCreateView has bound the view.
     */
    public NotesAdapter getAdapter(){
        mOtherNotesRecycler.scrollToPosition(0);
        return mOtherNotesAdapter;
    }
}
