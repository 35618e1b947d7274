/*
 * Holds one shortcut entry, an icon resource id and a title, and supplies the DiffUtil callback a
 * list adapter uses to match old and new entries.
 */
package com.pridelor.appbase.bean;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/**
 * One entry of a grid of shortcuts: its icon and title. Entries are the same when their titles
 * are.
 */
public class BaseEntryBean {
    private int iconRes;
    private String title;

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class DiffCallback extends DiffUtil.ItemCallback<BaseEntryBean> {
        @Override
        public boolean areItemsTheSame(@NonNull BaseEntryBean oldItem, @NonNull BaseEntryBean newItem) {
            // Titles are compared with Objects.equals, so two null titles count as one item, and
            // two entries sharing a title look like the same item to the diff.
            return Objects.equals(oldItem.title, newItem.title);
        }

        @Override
        public boolean areContentsTheSame(@NonNull BaseEntryBean oldItem, @NonNull BaseEntryBean newItem) {
            return oldItem.iconRes == newItem.iconRes && Objects.equals(oldItem.title, newItem.title);
        }
    }
}
