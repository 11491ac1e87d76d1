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
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvivik.eventnotecn.Constant;
import com.zenvivik.eventnotecn.R;
import com.zenvivik.eventnotecn.adapter.ItemDecoration;
import com.zenvivik.eventnotecn.adapter.TodoListAdapter;
import com.zenvivik.eventnotecn.base.BaseFragment;
import com.zenvivik.eventnotecn.dao.DAOTodoList;
import com.zenvivik.eventnotecn.dao.DAOTodoListDao;
import com.zenvivik.eventnotecn.event.DataEvents;
import com.zenvivik.eventnotecn.utils.DaoTodoListUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 待办事项事项界面
 * <p>
 * Event note
 */

public class TodoListFragment extends BaseFragment {

    @BindView(R.id.recycler_todo_list)
    RecyclerView mTodoListRecycler;

    /**
     * Position of the clicked item, or -1 before any click. update() and changeTodoListFinish()
     * both read the stored row here.
     */
    private int mUpdateIndex = -1;
    /**
     * True while the list is dragged or settling and false once it is idle; the checkbox branch
     * reads it so that a toggle during a scroll is not saved.
     */
    private boolean mScrolling = false;
    /**
     * Created in onCreate with mTodoLists; both load observers add rows through the adapter rather
     * than through the list.
     */
    @NonNull
    private TodoListAdapter mTodoListNotesAdapter;
    /**
     * Notes list data
     */
    private List<DAOTodoList> mTodoLists = new ArrayList<>();


    public static TodoListFragment getInstance() {
        return new TodoListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before loadUnFinishTodo runs, because its observer calls addHeadTodoList on
        // it.
        mTodoListNotesAdapter = new TodoListAdapter(mTodoLists, getContext());
        //加载未完成的待办事项
        loadUnFinishTodo();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.todo_list_fragment, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        mTodoListRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mTodoListRecycler.setAdapter(mTodoListNotesAdapter);
        //设置上下边距
        mTodoListRecycler.addItemDecoration(new ItemDecoration(getItemDecorationTop(), getItemDecorationBottom()));
        //设置item增加、移除动画
        mTodoListRecycler.setItemAnimator(new SlideInUpAnimator());

        mTodoListRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every state other than SCROLL_STATE_IDLE, dragging or settling, counts as
                // scrolling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mScrolling = false;
                } else {
                    mScrolling = true;
                }
            }
        });

        // The callback receives the tapped child view, which is what lets the branches below tell
        // the title, finish time and checkbox apart.
        mTodoListNotesAdapter.setItemClick(new TodoListAdapter.TodoListItemClick() {
            @Override
            public void itemClick(View view, int position) {
                DataEvents events = new DataEvents();
                events.setNoteType(Constant.SPECIAL_TYPE);
                events.setPosition(position);
                EventBus.getDefault().post(events);

                // Set before the branch so every action works on the tapped row; it is stored even
                // when the view id matches none of the branches.
                mUpdateIndex = position;
                if (view.getId() == R.id.tv_todo_list_title) {
                    startTodoListEdit(position);
                } else if (view.getId() == R.id.tv_todo_list_finish_time) {
                    startDateSet();
                } else if (view.getId() == R.id.cb_finish && view instanceof CheckBox) {
                    // While a scroll is in progress the checkbox change is neither written to the
                    // row nor saved.
                    if (!mScrolling) {
                        boolean isFinish = ((CheckBox) view).isChecked();
                        DAOTodoList daoTodoList = mTodoLists.get(position);
                        // The flag is written to the object held in mTodoLists, so the list
                        // already carries the new value when it is saved.
                        daoTodoList.setTodoListIsFinish(isFinish);
                        changeTodoListFinish(daoTodoList);
                    }
                }
            }

            @Override
            public void itemLongClick(View view, int position) {
                // No event is posted for an empty list or a position past the size; with 2 rows,
                // position 4 returns here.
                if (mTodoLists == null || mTodoLists.size() == 0 || mTodoLists.size() < position) {
                    return;
                }

                DataEvents events = new DataEvents();
                events.setNoteType(Constant.TODO_DATA_TYPE);
                events.setPosition(position);
                EventBus.getDefault().post(events);
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                //待办事项内容修改界面
                case Constant.TODO_LIST_EDIT_REQUEST_CODE:
                    // The snackbar appears only when update() has both validated and saved the
                    // edit.
                    if (update(data)) {
                        showSnackBar(mTodoListRecycler, " Update TODO LIST entry success");
                    }
                    break;
            }
        }
    }

    /**
     * Clears the backing list, then queries the unfinished items in descending finish time and
     * gives each to addHeadTodoList on the main thread. The query's list() runs when this
     * statement is evaluated; subscribeOn only moves the emission.
     */
    private void loadUnFinishTodo() {
        mTodoLists.clear();
        //加载未完成的待办事项
        addSubscribe(Observable.from(DaoTodoListUtils.queryBuilder(getContext())
                .where(DAOTodoListDao.Properties.TodoListIsFinish.eq(false))
                .orderDesc(DAOTodoListDao.Properties.TodoListFinishTime)
                .build().list())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DAOTodoList>() {
                               @Override
                               public void onCompleted() {
                                   // Starting the finished query only here orders the two batches:
                                   // finished rows arrive after every unfinished one.
                                   loadFinishTodo();
                               }

                               @Override
                               public void onError(Throwable e) {
                               }

                               @Override
                               public void onNext(DAOTodoList daoTodoList) {
                                   mTodoListNotesAdapter.addHeadTodoList(daoTodoList);
                               }
                           }
                ));
    }

    /**
     * Called only from the unfinished query's onCompleted; it adds rows at the bottom and does not
     * clear the list, since loadUnFinishTodo already has.
     */
    private void loadFinishTodo() {
        //加载已完成的待办事项
        addSubscribe(Observable.from(DaoTodoListUtils.queryBuilder(getContext())
                .where(DAOTodoListDao.Properties.TodoListIsFinish.eq(true))
                .orderDesc(DAOTodoListDao.Properties.TodoListFinishTime)
                .build().list())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DAOTodoList>() {
                               @Override
                               public void onCompleted() {
                               }

                               @Override
                               public void onError(Throwable e) {
                               }

                               @Override
                               public void onNext(DAOTodoList daoTodoList) {
                                   mTodoListNotesAdapter.addBottomTodoList(daoTodoList);
                               }
                           }
                ));
    }

    /**
     * 待办事项内容修改界面
     */
    private void startTodoListEdit(int position) {

        // mUpdateIndex was already set by itemClick, so this method only checks the position and
        // launches the editor.
        if (position < 0 || position > mTodoLists.size()) {
            return;
        }

        DAOTodoList todoList = mTodoLists.get(position);
        // TODO_LIST_EDIT_REQUEST_CODE must match the case in onActivityResult. The keys are the
        // extras that update() reads back.
        startTodoListEdit(Constant.TODO_LIST_EDIT_REQUEST_CODE, Constant.TODO_LIST_TITLE_KEY,
                Constant.TODO_LIST_FINISH_KEY, Constant.TODO_LIST_REMIND_KEY, todoList);
    }

    /**
     * Builds a new DAOTodoList from the returned title, finish flag, remind flag and finish time
     * with the id of the row at mUpdateIndex, saves it, and only on success replaces the adapter
     * row. Missing flags default to false and missing strings come back as null; an empty title
     * returns false without saving.
     */
    private boolean update(Intent data) {
        if (data == null || data.getExtras() == null) {
            return false;
        }

        String todoListTitle = data.getStringExtra(Constant.TODO_LIST_TITLE_KEY);
        boolean isTodoFinish = data.getBooleanExtra(Constant.TODO_LIST_FINISH_KEY, false);
        boolean isTodoRemind = data.getBooleanExtra(Constant.TODO_LIST_REMIND_KEY, false);
        String todoFinishDate = data.getStringExtra(Constant.TODO_LIST_FINISH_TIME);

        // The index is tested before getTodoId() so that the list is not read at -1.
        if (mUpdateIndex >= 0 && getTodoId() >= 0 && !TextUtils.isEmpty(todoListTitle)) {

            // Fields other than the five set below keep the values of a newly constructed
            // DAOTodoList.
            DAOTodoList daoTodo = new DAOTodoList();
            daoTodo.setTodoListId(getTodoId());
            daoTodo.setTodoListTitle(todoListTitle);
            daoTodo.setTodoListIsFinish(isTodoFinish);
            daoTodo.setTodoListRemind(isTodoRemind);
            daoTodo.setTodoListFinishTime(todoFinishDate);

            // The adapter row is replaced only once the change is persisted.
            if (!todoListUpdate(getTodoId(), todoListTitle, isTodoRemind,
                    isTodoFinish, todoFinishDate)) {
                return false;
            }
            mTodoListNotesAdapter.updateTodoList(mUpdateIndex, daoTodo);
            return true;
        }
        return false;
    }

    /**
     * Saves the row with its new finished flag while keeping its title, remind flag and finish
     * time, then passes the index, row, recycler and flag to the adapter's changeTodoListFinish.
     */
    private void changeTodoListFinish(DAOTodoList todoList) {
        if (mUpdateIndex >= 0 && getTodoId() >= 0 && todoList != null
                && !TextUtils.isEmpty(todoList.getTodoListTitle())) {
            todoListUpdate(getTodoId(), todoList.getTodoListTitle(), todoList.getTodoListRemind(),
                    todoList.getTodoListIsFinish(), todoList.getTodoListFinishTime());

            mTodoListNotesAdapter.changeTodoListFinish(mUpdateIndex, todoList, mTodoListRecycler,
                    todoList.getTodoListIsFinish());
        }
    }

    /**
     * Returns the field itself, the list handed to the adapter's constructor.
     */
    public List<DAOTodoList> getTodoList() {
        return mTodoLists;
    }

    /**
     * A single item goes in at the head, as unfinished rows do at load time.
     */
    public void setTodoListNotes(DAOTodoList todoList) {
        mTodoListNotesAdapter.addHeadTodoList(todoList);
    }

    public void setTodoListNotes(List<DAOTodoList> todoList) {
        mTodoListNotesAdapter.addTodoList(todoList);
    }

    public void clearTodoListNotes() {
        mTodoListNotesAdapter.deleteAll();
    }

    /**
     * Reads the row at mUpdateIndex, so callers check the index first; -1 is returned only when
     * the list field is null.
     */
    private long getTodoId() {
        return mTodoLists == null ? -1 : mTodoLists.get(mUpdateIndex).getTodoListId();
    }

    /**
     * Same index precondition as getTodoId(); returns an empty string only when the list field is
     * null.
     */
    private String getTodoFinishTime() {
        return mTodoLists == null ? "" : mTodoLists.get(mUpdateIndex).getTodoListFinishTime();
    }

    private boolean getTodoRemind() {
        return mTodoLists != null && mTodoLists.get(mUpdateIndex).getTodoListRemind();
    }

    /**
     * Scrolls the list back to its first row before returning the adapter, so it needs the view to
     * be bound.
     */
    public TodoListAdapter getAdapter() {
        mTodoListRecycler.scrollToPosition(0);
        return mTodoListNotesAdapter;
    }
}
