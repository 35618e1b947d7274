/*
 * Shows a grid of entries, each with an icon and a title, and routes taps on them. When the view
 * is created, the fragment asks GridEntryViewModel to load entries from the two array hooks and
 * then watches the shared app config. When a config arrives, it keeps the hide switch text and
 * posts true to the view model's ready flag. The nested adapter binds each entry, hides it when
 * isHidden says so, and handles three built-in titles itself before passing other taps to
 * onOtherEntryClick. Subclasses change the entries and their behaviour by overriding these hooks.
 */
package com.pridelor.appbase.ui.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.appbase.R;
import com.pridelor.appbase.BR;
import com.pridelor.appbase.bean.BaseEntryBean;
import com.pridelor.appbase.databinding.BaseItemEntryBinding;
import com.pridelor.libbase.BaseFragment;
import com.pridelor.libbase.DataBindingConfig;
import com.pridelor.libbase.http.entity.AppConfigEntity;
import com.pridelor.libbase.recyclerview.SimpleDataBindingAdapter;
import com.pridelor.libbase.utils.AppMarketHelper;

import qcom.common.utils.LinkOpener;

//入口列表基础类
public class GridEntryFragment extends BaseFragment {

    /**
     * Hide switch text from the app config. It is null until a config arrives, then never null,
     * because a missing value becomes an empty string.
     */
    private String hidesSwitch;

    private GridEntryViewModel viewModel;

    @Override
    protected void initViewModel() {
        viewModel = provideViewModel(GridEntryViewModel.class);
        // Hook called right after the view model is obtained, so subclasses can configure it. The
        // default does nothing.
        onBindViewModel(viewModel);
    }

    @Override
    protected DataBindingConfig createBindingConfig() {
        // Binds the layout to viewModel as vm and supplies the adapter, so viewModel must already
        // have been assigned by initViewModel.
        return new DataBindingConfig(R.layout.entry_list_fragment, BR.vm, viewModel)
                .addBindingParam(BR.adapter, new BaseEntryAdapter(context, R.layout.base_item_entry));
    }

    protected void onBindViewModel(GridEntryViewModel viewModel) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Zero from either hook makes the view model fall back to its default title or icon array.
        viewModel.loadEntries(getTitleArrayRes(), getIconArrayRes());
        observeHidesSwitch();
    }

    /**
     * 获取全部标题数组，返回0时使用默认数组
     */
    public int getTitleArrayRes() {
        return 0;
    }

    /**
     * 获取全部图标数组，返回0时使用默认数组
     */
    public int getIconArrayRes() {
        return 0;
    }

    /**
     * 监听隐藏开关变化
     */
    private void observeHidesSwitch() {
        getBaseViewModel().appConfig.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                onHidesSwitchChanged((AppConfigEntity) o);
            }

            public void onHidesSwitchChanged(AppConfigEntity entity) {
                // Only a non-null config updates the switch and signals ready; a null value is
                // ignored.
                if (entity != null) {
                    hidesSwitch = entity.getHidesSwitch();
                    if (hidesSwitch == null) {
                        hidesSwitch = "";
                    }
                    viewModel.ready.postValue(true);
                }
            }
        });
    }

    /**
     * Hook checked for every bound item; returning true collapses the item with GONE. The default
     * shows every entry.
     */
    public boolean isHidden(String text, String hidesSwitch) {
        return false;
    }

    public void onOtherEntryClick(String text) {

    }

    //列表适配器
    public class BaseEntryAdapter extends SimpleDataBindingAdapter<BaseEntryBean, BaseItemEntryBinding> {

        public BaseEntryAdapter(Context context, int layoutId) {
            super(context, layoutId, new BaseEntryBean.DiffCallback());
        }

        @Override
        protected void bindItem(BaseItemEntryBinding binding, BaseEntryBean entry, RecyclerView.ViewHolder holder) {
            // Every item binding gets the same fragment view model as vm.
            binding.setVariable(BR.vm, viewModel);
            //设置icon,标题
            binding.icon.setBackgroundResource(entry.getIconRes());
            binding.title.setText(entry.getTitle());
            //处理隐藏的按钮
            binding.getRoot().setVisibility(isHidden(entry.getTitle(), hidesSwitch) ? View.GONE : View.VISIBLE);
            //按钮点击事件
            binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String text = entry.getTitle();
                    // Taps are matched by comparing the entry title with string resources. A title
                    // must equal the resource text exactly to open the store rating page, the join
                    // link or the about screen.
                    if (getResources().getString(com.pridelor.libbase.R.string.my_evaluate).equals(text)) {
                        AppMarketHelper.getInstance().openCommentPage(GridEntryFragment.this.context);
                    } else if (getResources().getString(com.pridelor.libbase.R.string.my_join_qq).equals(text)) {
                        LinkOpener.openUrl(GridEntryFragment.this.context,
                                GridEntryFragment.this.context.getResources().getString(R.string.join_qq_link));
                    } else if (getResources().getString(com.pridelor.libbase.R.string.text_about).equals(text)) {
                        getNavController().navigate(R.id.showAboutFragment);
                    } else {
                        // Any title not matched above goes to the onOtherEntryClick hook, which
                        // does nothing by default.
                        onOtherEntryClick(text);
                    }
                }
            });

        }

    }
}
