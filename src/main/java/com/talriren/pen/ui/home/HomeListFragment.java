/*
 * Base class for home list screens that hold a child result fragment. onCreateView inflates the
 * list layout, and onViewCreated places the subclass's result fragment into R.id.result_view.
 * onActivityCreated then calls requestList, which shows a toast when offline and otherwise starts
 * the request and logs it. Subclasses supply the fragment factory, the lookup and handleRequest.
 */
package com.talriren.pen.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;

import app.callback.CallbackDispatcher;
import app.databinding.FrameBindingBase;
import app.prefs.NetworkUtils;
import app.prefs.PenLog;
import app.task.ServerResponse;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class HomeListFragment extends Fragment {

	public final CallbackDispatcher reloadAction = new CallbackDispatcher(this, 24);

	@Override
	public final void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		requestList();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle parameters) {
		// Only the binding's c view is returned, and the binding object itself is not kept
		// anywhere.
		return ((FrameBindingBase) vellalor.databinding.DataBindingUtil.d(
			inflater, R.layout.home_all_list_fragment, group, false)).c;
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		FragmentManager manager = getChildFragmentManager();
		vellalor.fragment.app.FragmentTransactionWrapper transaction = android.support.v4.media.a_2.c(manager, manager);
		// A result fragment that the fragment manager restored already exists in the container, so
		// adding another one here would stack a second copy.
		if (findResultFragment() == null) {
			transaction.f(R.id.result_view, createResultFragment(), (String) null);
		}
		// The transaction is committed even when nothing was added to it.
		transaction.h();
	}

	public abstract Fragment createResultFragment();

	public abstract Fragment findResultFragment();

	public void requestList() {
		// When offline, only the toast is shown and no request starts; the screen is not retried
		// automatically later.
		if (!NetworkUtils.isNetworkConnected()) {
			NetworkUtils.showNetworkErrorToast();
		} else {
			org.slf4j.helpers.c_2.U0(getActivity(), true);
			PenLog.logDebug("com.talriren.pen.ui.home.c", PLog.LogCategory.COMMON, "request()");
		}
	}

	public abstract boolean handleRequest(int i, Object arg, Url url, ServerResponse response);
}
