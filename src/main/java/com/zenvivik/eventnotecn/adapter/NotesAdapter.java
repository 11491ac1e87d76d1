/*
 * Shows a list of DAONotes in a RecyclerView, one notes_item row per note filled with title,
 * content and create time. The adapter keeps the caller's list and edits it in place. Each change
 * method first alters the list and then sends the matching notify call, so the RecyclerView
 * redraws only the affected rows, or all of them after a bulk change.
 */
package com.zenvivik.eventnotecn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvivik.eventnotecn.R;
import com.zenvivik.eventnotecn.dao.DAONotes;

import java.util.List;

public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.NotesViewHolder> {

    /**
     * The list passed to the constructor is stored, not copied, so the caller, getNotes and the
     * adapter all share the same list object.
     */
    private List<DAONotes> mNotesInfo;
    private Context mContext;
    private LayoutInflater mInflater;
    private ItemOnClick mOnClick;

    public NotesAdapter(List<DAONotes> info, Context context) {
        mNotesInfo = info;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public List<DAONotes> getNotes(){
        return mNotesInfo;
    }
    @Override
    public NotesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.notes_item, parent, false);
        return new NotesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotesViewHolder holder, int position) {
        DAONotes notes = mNotesInfo.get(position);
       holder.NotesTitle.setText(notes.getNoteTitle());
        holder.NotesContent.setText(notes.getNoteContent());
        holder.NotesCreateTime.setText(notes.getNoteCreateTime());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView shows nothing instead of failing
        // here.
        return mNotesInfo == null ? 0 : mNotesInfo.size();
    }

    public void addNotes(DAONotes notes){
        // New notes go to the top at index 0. Existing rows shift down by one, and
        // notifyItemInserted(0) animates just that single insertion.
        mNotesInfo.add(0, notes);
        notifyItemInserted(0);
    }

    public void addNotes(List<DAONotes> notes){
        // Clearing and then adding keeps the same list object while replacing all of its content.
        // Since any row may now differ, the whole list is rebound.
        mNotesInfo.clear();
        mNotesInfo.addAll(notes);
        notifyDataSetChanged();
    }

    public void removeNotes(int position){
        if (position > mNotesInfo.size()) {
            throw new ArrayIndexOutOfBoundsException("removeNotes,,,position must be <= list size");
        }
        mNotesInfo.remove(position);
        notifyItemRemoved(position);
    }

    public void updateNotes(int position, DAONotes note){
        if (position > mNotesInfo.size()) {
            throw new ArrayIndexOutOfBoundsException("updateNotes,,,position must be <= list size");
        }
        // Removing and re-adding at the same index swaps the note in place, so the size stays the
        // same. For example, position 2 of a 5-item list still leaves 5 items, so only that row is
        // rebound.
        mNotesInfo.remove(position);
        mNotesInfo.add(position, note);
        notifyItemChanged(position);
    }

    public void deleteAll() {
        mNotesInfo.clear();
        notifyDataSetChanged();
    }

    public void setItemOnClick(ItemOnClick itemOnClick){mOnClick = itemOnClick;}
    public interface ItemOnClick{
        void onClickListener(View view, int position);
    }
    /**
     * ButterKnife.bind fills the annotated fields through the generated binding class. Because it
     * assigns them directly, they must not be private.
     */
    class NotesViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.notes_title)
        TextView NotesTitle;
        @BindView(R.id.notes_content)
        TextView NotesContent;
        @BindView(R.id.notes_create_time)
        TextView NotesCreateTime;
        
        NotesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
