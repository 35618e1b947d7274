/*
 * Builds a settings page in code: a toolbar holding a title text view above a list of rows.
 * refreshPage reads the subclass's icon and title arrays side by side, skips the rows
 * shouldHideItem rejects, and redraws the list. It runs when the view is created and again each
 * time the SettingViewModel's refresh value is true. Back presses go to handleBackPressed, and
 * tapping a row passes its title to onItemClick.
 */
package com.pridelor.libbase.ui.setting;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.libbase.BaseFragment;
import com.pridelor.libbase.R;
import com.pridelor.libbase.ui.setting.bean.MyListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A settings page: a title bar with a back button over the rows that the subclass's icon and
 * title arrays name. Rows the subclass hides are left out; a tap hands the row's title to
 * onItemClick.
 */
public abstract class SettingFragment extends BaseFragment {

    /**
     * Shared between refreshPage, which rebuilds it, and the adapter, which reads it by position.
     */
    private final List<MyListBean> rows = new ArrayList<>();
    /**
     * Created along with the fragment, so the same adapter serves each new view the fragment
     * creates.
     */
    private final RowAdapter adapter = new RowAdapter();
    /**
     * Set only in onCreateView, so setTitleTextSize needs the view to exist first.
     */
    private TextView titleView;

    /**
     * Index i of this array gives the icon for title i of the title array. It may be shorter than
     * the title array.
     */
    public abstract int getIconArrayRes();

    public abstract int getTitleArrayRes();

    /**
     * Gets the row's title and its icon entry as a string. The default keeps every row.
     */
    protected boolean shouldHideItem(String itemViewTitle, String itemViewIcon) {
        return false;
    }

    protected void onItemClick(String title) {
    }

    protected void handleBackPressed() {
        onNavigationBack();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        Toolbar bar = new Toolbar(inflater.getContext());
        bar.setId(R.id.toolbar);
        titleView = new TextView(inflater.getContext());
        titleView.setText(getTitle());
        bar.addView(titleView);
        page.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        page.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return page;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tied to the view's lifecycle, so the callback is removed with the view. Being enabled,
        // it takes every back press while the view exists, so the activity's own back handling
        // runs only if handleBackPressed leads to it.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPressed();
            }
        });
        provideViewModel(SettingViewModel.class).refreshLiveData.observe(getViewLifecycleOwner(), refresh -> {
            // Only true triggers a rebuild. False and null are ignored.
            if (Boolean.TRUE.equals(refresh)) {
                refreshPage();
            }
        });
        refreshPage();
    }

    /** Rebuilds the rows, so hidden rows follow the current state (such as login). */
    public void refreshPage() {
        // Clearing first keeps repeated refreshes from adding the rows twice.
        rows.clear();
        TypedArray icons = getResources().obtainTypedArray(getIconArrayRes());
        String[] titles = getResources().getStringArray(getTitleArrayRes());
        // The title array drives the loop. For example, 3 titles and 2 icons give a third row with
        // icon 0 and "" as its icon string.
        for (int i = 0; i < titles.length; i++) {
            // String.valueOf turns an entry that is not a string into "null" rather than a null
            // reference.
            String iconName = i < icons.length() ? String.valueOf(icons.getString(i)) : "";
            if (shouldHideItem(titles[i], iconName)) {
                continue;
            }
            MyListBean row = new MyListBean();
            // An icon of 0 makes setImageResource show no image in that row.
            row.setIcon(i < icons.length() ? icons.getResourceId(i, 0) : 0);
            row.setTitle(titles[i]);
            rows.add(row);
        }
        // A TypedArray from obtainTypedArray must be recycled once it has been read.
        icons.recycle();
        // The whole list is replaced, so every row is redrawn.
        adapter.notifyDataSetChanged();
    }

    public void setTitleTextSize(float px) {
        // The PX unit takes the size as given, without the user's font scale.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setBackButtonSize(float px) {
        // Does nothing while there is no toolbar or it has no navigation icon. Otherwise it sizes
        // the icon to a px by px square.
        if (toolbar != null && toolbar.getNavigationIcon() != null) {
            toolbar.getNavigationIcon().setBounds(0, 0, (int) px, (int) px);
        }
    }

    public void setBackIcon(Drawable icon) {
        setToolbarNavigationIcon(icon);
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, parent.getResources().getDisplayMetrics())));
            // Child order matters: onBindViewHolder reads child 0 as the icon and child 1 as the
            // title.
            row.addView(new ImageView(parent.getContext()));
            row.addView(new TextView(parent.getContext()));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MyListBean row = rows.get(position);
            LinearLayout view = (LinearLayout) holder.itemView;
            ((ImageView) view.getChildAt(0)).setImageResource(row.getIcon());
            ((TextView) view.getChildAt(1)).setText(row.getTitle());
            // Set again on every bind so that a recycled view reports the title of the row it now
            // shows.
            view.setOnClickListener(v -> onItemClick(row.getTitle()));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
