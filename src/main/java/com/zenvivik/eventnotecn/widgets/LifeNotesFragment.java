/*
 * Shows the notes whose type is NOTES_TYPE_LIFE in a RecyclerView, newest first, and lets the user
 * open one in an editor. onCreate builds the adapter over mLifeNotesLst and fills that list
 * through an Rx subscription; onCreateView then binds the view and attaches the adapter that
 * already exists. A tap posts a DataEvents on EventBus and calls startNotesEdit, which saves the
 * row index in mUpdateIndex. When the editor returns, onActivityResult passes the result to
 * update(), which uses mUpdateIndex to find the row's id, type and create time. A long press only
 * posts an event, and other classes add or clear rows through the public setters, which go through
 * the adapter.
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
 * @ClassName: LifeNotesFragment
 * @Description: 生活信条
 */
public class LifeNotesFragment extends BaseFragment {

    @BindView(R.id.recycler_life_notes)
    RecyclerView mLifeNotesRecycler;
    /**
     * Created in onCreate before any view exists, so onCreateView and the public setters depend on
     * onCreate having run first.
     */
    @NonNull private NotesAdapter mLifeNotesAdapter;
    /**
     * Index of the row last opened for editing. It is -1 until the first tap, and update() does
     * nothing while it is negative.
     */
    private int mUpdateIndex = -1;

    /**
     * The same list object is given to the adapter in onCreate and filled by the query; update()
     * and the three getters read rows from it by index.
     */
    private List<DAONotes> mLifeNotesLst = new ArrayList<>();

    /**
     * Takes no arguments; each call returns a new fragment whose list starts empty.
     */
    public static LifeNotesFragment getInstance() {
        return new LifeNotesFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifeNotesAdapter = new NotesAdapter(mLifeNotesLst, getContext());

        // The query inside Observable.from runs while this argument is evaluated, on the thread
        // that calls onCreate. subscribeOn(Schedulers.io()) then moves only the emission of the
        // loaded rows, and observeOn delivers each row and the completion on the main thread,
        // where the list is changed. NoteCreateTime is sorted as stored, so for strings in a
        // fixed-width, year-first format, descending order puts the newest first.
        addSubscribe(Observable.from(
                DaoNotesUtils.queryBuilder(getContext())
                        .where(DAONotesDao.Properties.NoteType.eq(Constant.NOTES_TYPE_LIFE))
                        .orderDesc(DAONotesDao.Properties.NoteCreateTime)
                        .build().list()
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DAONotes>() {
                    @Override
                    public void onCompleted() {
                        // Refreshes everything once after the last row instead of once per row.
                        mLifeNotesAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DAONotes daoNotes) {
                        // Rows go straight into the list passed to the adapter, which is told
                        // once all have arrived.
                        mLifeNotesLst.add(daoNotes);
                    }
                }));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.life_notes_fragment, container, false);
        // Binds mLifeNotesRecycler to the inflated layout and stores the returned Unbinder in
        // mUnbinder, a BaseFragment field.
        mUnbinder = ButterKnife.bind(this, view);

        mLifeNotesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mLifeNotesRecycler.setAdapter(mLifeNotesAdapter);
        // The top and bottom spacing come from BaseFragment's getItemDecorationTop and
        // getItemDecorationBottom.
        mLifeNotesRecycler.addItemDecoration(new ItemDecoration(getItemDecorationTop(), getItemDecorationBottom()));
        // This animator plays only for changes the adapter reports item by item; the
        // notifyDataSetChanged after loading does not animate.
        mLifeNotesRecycler.setItemAnimator(new SlideInUpAnimator());

        mLifeNotesRecycler.addOnItemTouchListener(new RecyclerItemClick(mLifeNotesRecycler,
                new RecyclerItemClick.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Posts SPECIAL_TYPE and the tapped position before the editor opens;
                        // EventBus subscribers elsewhere decide what to do with it.
                        DataEvents events = new DataEvents();
                        events.setNoteType(Constant.SPECIAL_TYPE);
                        events.setPosition(position);
                        EventBus.getDefault().post(events);

                        // Records mUpdateIndex and launches the editor with LIFE_EDIT_REQUEST_CODE.
                        startNotesEdit(position);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                        // Posts only while the list holds rows; what a long press then does is up
                        // to the DataEvents subscribers.
                        if (mLifeNotesLst != null && mLifeNotesLst.size() != 0 && mLifeNotesLst.size() >= position) {
                            DataEvents events = new DataEvents();
                            events.setNoteType(Constant.LIFE_DATA_TYPE);
                            events.setPosition(position);
                            EventBus.getDefault().post(events);
                        }
                    }
                }));
        return view;
    }

    /**
     * Saves position in mUpdateIndex before launching the editor, because the result comes back
     * later in onActivityResult with no position, and update() reads the row back through this
     * index.
     */
    private void startNotesEdit(int position) {
        if (position >=0 && position <= mLifeNotesLst.size()) {
            mUpdateIndex = position;
            DAONotes daoNotes = mLifeNotesLst.get(position);
            // LIFE_EDIT_REQUEST_CODE must match the case in onActivityResult, and the two keys must
            // match those read in update().
            startEditActivity(Constant.LIFE_EDIT_REQUEST_CODE, Constant.NOTES_TITLE_KEY, Constant.NOTES_CONTENT_KEY,
                    daoNotes);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as a cancelled edit, leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Only this fragment's edit request code is handled; other codes do nothing here.
                case Constant.LIFE_EDIT_REQUEST_CODE:
                    if (update(data)) {
                        showSnackBar(mLifeNotesRecycler, " Update LIFE note entry success");
                    }
                    break;
            }
        }
    }

    /**
     * Combines the editor's title, content and modify time with the stored row's id, type and
     * create time, and returns notesUpdate's result. A missing extra comes back as null. For
     * example, after a tap on row 2, mUpdateIndex is 2, so the id, type and create time of
     * mLifeNotesLst.get(2) go to notesUpdate together with index 2 and the adapter. It returns
     * false when there is no intent or no extras.
     */
    private boolean update(Intent data) {
        if (data!= null && data.getExtras() != null) {
            String title = data.getStringExtra(Constant.NOTES_TITLE_KEY);
            String content = data.getStringExtra(Constant.NOTES_CONTENT_KEY);
            String modifyTime = data.getStringExtra(Constant.NOTES_MODIFY_TIME_KEY);

            // mUpdateIndex >= 0 is tested first so that getNoteId(), getNoteType() and
            // getNoteCreateTime() never index the list with -1.
            if(mUpdateIndex >= 0 && getNoteId() >= 0 && !TextUtils.isEmpty(getNoteType())
                    && !TextUtils.isEmpty(getNoteCreateTime())) {
                return notesUpdate(getNoteId(), getNoteType(), title, content,
                        getNoteCreateTime(), modifyTime, mUpdateIndex, mLifeNotesAdapter);
            }
        }
        return false;
    }

    /**
     * Returns the field itself, so changes the caller makes are seen by this fragment's
     * index-based reads.
     */
    public List<DAONotes> getLifeNotes() {
        return mLifeNotesLst;
    }
    /**
     * Adds rows through the adapter rather than straight to the list.
     */
    public void setLifeNotes(DAONotes daoNotes) {
        mLifeNotesAdapter.addNotes(daoNotes);
    }
    public void setLifeNotes(List<DAONotes> daoNotesLst) {
        mLifeNotesAdapter.addNotes(daoNotesLst);
    }
    /**
     * Clears rows through the adapter rather than the list directly.
     */
    public void clearLifeNotes() {
        mLifeNotesAdapter.deleteAll();
    }

    /**
     * Each of these three getters reads the row at mUpdateIndex, so callers must first make sure
     * mUpdateIndex is a valid index.
     */
    private Long getNoteId() {
        return mLifeNotesLst == null ? -1 : mLifeNotesLst.get(mUpdateIndex).getNoteId();
    }

    private String getNoteType() {
        return mLifeNotesLst == null ? "" : mLifeNotesLst.get(mUpdateIndex).getNoteType();
    }

    private String getNoteCreateTime() {
        return mLifeNotesLst == null ? "" : mLifeNotesLst.get(mUpdateIndex).getNoteCreateTime();
    }

    /**
     * Scrolls to the first row on every call, as a side effect, before returning the adapter. Call
     * it only after onCreateView, because the recycler field is null until the view is bound.
     */
    public NotesAdapter getAdapter(){
        mLifeNotesRecycler.scrollToPosition(0);
        return mLifeNotesAdapter;
    }
}
