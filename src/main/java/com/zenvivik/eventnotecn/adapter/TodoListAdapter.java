package com.zenvivik.eventnotecn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvivik.eventnotecn.R;
import com.zenvivik.eventnotecn.dao.DAOTodoList;

import java.util.List;

/**
 * The adapter keeps the list it was given, not a copy: unfinished to-dos first, finished ones
 * after them. The add, remove, update and move methods change that same list.
 */
public class TodoListAdapter extends RecyclerView.Adapter<TodoListAdapter.TodoListViewHolder> {

    private List<DAOTodoList> mTodoLists;
    private LayoutInflater mInflater;
    private TodoListItemClick mItemClick;

    public TodoListAdapter(List<DAOTodoList> todoLists, Context context) {
        mTodoLists = todoLists;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public TodoListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.todo_list_item, parent, false);
        return new TodoListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TodoListViewHolder holder, int position) {
        DAOTodoList todoList = mTodoLists.get(position);
        holder.TodoListTitle.setText(todoList.getTodoListTitle());
        holder.TodoListFinishTime.setText(todoList.getTodoListFinishTime());
        holder.TodoListFinish.setChecked(todoList.getTodoListIsFinish());
    }

    @Override
    public int getItemCount() {
        return mTodoLists == null ? 0 : mTodoLists.size();
    }

    public void addHeadTodoList(DAOTodoList todoList) {
        mTodoLists.add(0, todoList);
        notifyItemInserted(0);
    }

    public void addBottomTodoList(DAOTodoList todoList) {
        mTodoLists.add(todoList);
        notifyItemInserted(mTodoLists.size() - 1);
    }

    /**
     * Replaces the whole list with a copy of the given one.
     */
    public void addTodoList(List<DAOTodoList> todoLists) {
        mTodoLists.clear();
        mTodoLists.addAll(todoLists);
        notifyDataSetChanged();
    }

    public void updateTodoList(int position, DAOTodoList todoList) {
        mTodoLists.set(position, todoList);
        notifyItemChanged(position);
    }

    public void removeTodoList(int position) {
        mTodoLists.remove(position);
        notifyItemRemoved(position);
    }

    public void deleteAll() {
        mTodoLists.clear();
        notifyDataSetChanged();
    }

    /**
     * Moves the to-do at position after its finished state changed: a finished one goes below the
     * unfinished ones, an unfinished one back to the head. The click that leads here comes from
     * inside the RecyclerView, so while it lays out the move waits for the next frame.
     */
    public void changeTodoListFinish(final int position, final DAOTodoList todoList, RecyclerView recyclerView,
                                     final boolean isFinish) {
        Runnable move = new Runnable() {
            @Override
            public void run() {
                mTodoLists.remove(position);
                int target = 0;
                if (isFinish) {
                    while (target < mTodoLists.size() && !mTodoLists.get(target).getTodoListIsFinish()) {
                        target++;
                    }
                }
                mTodoLists.add(target, todoList);
                notifyItemMoved(position, target);
            }
        };
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(move);
        } else {
            move.run();
        }
    }

    public void setItemClick(TodoListItemClick itemClick) {
        mItemClick = itemClick;
    }

    public interface TodoListItemClick {
        void itemClick(View view, int position);

        void itemLongClick(View view, int position);
    }

    /**
     * ButterKnife fills these fields from the todo_list_item ids, so they must stay non-private.
     * A tap on the title, the finish time or the checkbox, and a long press anywhere on the row,
     * go to the item click listener with the row's position.
     */
    class TodoListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {
        @BindView(R.id.tv_todo_list_title)
        TextView TodoListTitle;
        @BindView(R.id.tv_todo_list_finish_time)
        TextView TodoListFinishTime;
        @BindView(R.id.cb_finish)
        CheckBox TodoListFinish;

        TodoListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            for (View view : new View[]{TodoListTitle, TodoListFinishTime, TodoListFinish, itemView}) {
                view.setOnLongClickListener(this);
            }
            TodoListTitle.setOnClickListener(this);
            TodoListFinishTime.setOnClickListener(this);
            TodoListFinish.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mItemClick != null) mItemClick.itemClick(view, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View view) {
            if (mItemClick != null) mItemClick.itemLongClick(view, getAdapterPosition());
            return true;
        }
    }
}
