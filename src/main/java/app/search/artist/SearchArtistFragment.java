package app.search.artist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.BaseListController;
import com.talriren.pen.ui.common.followablelist.FollowListRecyclerFragment;

import analytics.AnalyticsTracker;

import vellalor.appcompat.util.b_2;

import compat.ColorUtils;

public class SearchArtistFragment extends FollowListRecyclerFragment {

    @Override
    public final void setRequestController(BaseListController baseListController) {
        throw null;
    }

    @Override
    public final void initDividerDrawer() {
        // The divider is built from the activity. Before the fragment is attached, it is skipped.
        if (getActivity() == null) {
            return;
        }
        this.dividerDrawer = new b_2(getActivity(), false);
        this.dividerDrawer.d(15);
        this.dividerDrawer.c(15, PenUpApp.instance.getApplicationContext().getColor(R.color.light_theme_color));
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        updateSwipeEnabled(true);
        this.recyclerView.setVerticalScrollBarEnabled(true);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.search_list_recycler_view, viewGroup, false);
        return inflate;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The fully qualified class name is reported to analytics as the screen name on every
        // resume.
        AnalyticsTracker.sendScreenName(getActivity(), getClass().getName().trim());
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.recyclerView.setBackgroundColor(ColorUtils.getColor(PenUpApp.instance.getApplicationContext(), R.color.search_contents_background_color));
        // A new adapter is made each time the view is created, with this fragment passed as its
        // list host.
        this.adapter = new ArtistSearchAdapter(getActivity(), this);
        this.recyclerView.setAdapter(this.adapter);
    }
}
