package com.pridelor.paylibrary.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.paylibrary.net.data.UserCommentsData;

import java.util.List;

/**
 * The users' comments on the pay page: name above comment.
 */
public class UserCommentsAdapter extends RecyclerView.Adapter<UserCommentsAdapter.CommentHolder> {
    private final Context context;
    private final List<UserCommentsData> comments;

    public UserCommentsAdapter(Context context, List<UserCommentsData> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        UserCommentsData comment = comments.get(position);
        holder.name.setText(comment.userName);
        holder.content.setText(comment.content);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    static class CommentHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView content;

        CommentHolder(View view) {
            super(view);
            name = view.findViewById(android.R.id.text1);
            content = view.findViewById(android.R.id.text2);
        }
    }
}
