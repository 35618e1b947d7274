package app.brush.settings;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushFilter;

import app.brush.actions.BrushSettingsPagerAdapter;
import app.brush.actions.BrushSettingsView;
import app.brush.settings2.BrushGroupAttributeView;
import app.brush.settings2.BrushSettingSeekBarView;
import app.brush.settings2.ImageSourceView;
import app.brush.settings2.ProgressChangedListener;
import app.drawing.storage.FileDeleter;

import app.brush.manager.BrushSettingsManager;
import com.talriren.pen.ui.search.SearchQueryListener;
import app.brush.state.BrushSettingsState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import androidx.fragment.app.Fragment;

/**
 * Abstract base class for all brush settings fragments.
 * <p>
 * Each brush has its own set of modifiable attributes (e.g. shape or grain sections).
 * This parent class covers the common logic required to manage all attributes,
 * changes propagation through the listener chain, resources management, and attributes rendering.
 * </p>
 */
public abstract class BrushSettingsBaseFragment extends Fragment {
    /**
     * A weak reference does not keep the activity reachable. Every get() below casts the result
     * straight to Context, so these paths assume the activity is still alive when they run.
     */
    public WeakReference activityRef;
    /**
     * Applied to every section built by addSection, so all sections share one corner radius.
     */
    public final Float cornerRadius = 26f;
    public Resources resources;
    /**
     * Holds every slider built by addSlider, in creation order. It is emptied in onDestroy.
     */
    public ArrayList attributeViews;
    public LinearLayout container;
    public SpenSettingBrushAttributeInfo attributeInfo;
    public BrushSettingsManager defaultsProvider;
    public SearchQueryListener presenter;
    public SpenSettingBrushInfo brushInfo;
    public ImageSourceView shapeImageSource;
    public ImageSourceView grainImageSource;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activityRef = new WeakReference(getActivity());
        // Resources are taken from the activity once, in onCreate. The fragment must already be
        // attached here, or get() yields null and this line throws.
        this.resources = ((Context) this.activityRef.get()).getResources();
        this.attributeViews = new ArrayList();
        this.defaultsProvider = new BrushSettingsManager(18);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the returned view is attached by the fragment framework.
        // Sections can only be added once container is set, which is why subclasses build them in
        // onViewCreated.
        View view = layoutInflater.inflate(R.layout.brush_settings_attribute_base_layout, viewGroup, false);
        this.container = (LinearLayout) view.findViewById(R.id.parent_layout);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared first so commitChanges, refreshBrush and updateBrushInfo return early from now
        // on.
        this.presenter = null;
        this.attributeViews.stream().filter(new BrushFilter(4)).forEach(new FileDeleter(11));
        this.attributeViews.clear();
    }

    /**
     * Creates a new section area in the brush settings menu
     * Sections contain related attributes and adjustable controls.
     *
     * @param title Section's title.
     * @return Constructed {@link BrushGroupAttributeView}.
     */
    public final BrushGroupAttributeView addSection(String title) {
        // Sections are appended to container in call order, so call order decides on-screen order.
        // The title may be null, as the basic fragment passes.
        BrushGroupAttributeView brushGroupAttributeView = new BrushGroupAttributeView((Context) this.activityRef.get());
        brushGroupAttributeView.setTitle(title);
        this.container.addView(brushGroupAttributeView);
        // The cast relies on the view already sitting in the LinearLayout container, so addView
        // must stay before this read.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) brushGroupAttributeView.getLayoutParams();
        layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.image_source_btn_margin_top);
        brushGroupAttributeView.setLayoutParams(layoutParams);
        brushGroupAttributeView.setRadius(this.cornerRadius);
        brushGroupAttributeView.setElevation(0.0f);
        View attributesContainer = brushGroupAttributeView.getAttributesContainer();
        attributesContainer.setLayoutParams((LinearLayout.LayoutParams) attributesContainer.getLayoutParams());
        attributesContainer.setBackground(getResources().getDrawable(R.drawable.bg_list_content_area));
        return brushGroupAttributeView;
    }

    /**
     * Creates a new slider control and attaches it to a section.
     * <p>
     * The slider allows users to dynamically adjust numeric properties of the brush, such as size, scatter or jitter.
     * </p>
     *
     * @param title                 Slider label.
     * @param min                   Minimum selectable value.
     * @param max                   Maximum selectable value.
     * @param valueUnit             Displayed unit of each value (e.g. "%").
     * @param dependingAttr         Name of another related attribute that may depend on this one.
     * @param attrGroupView         {@link BrushGroupAttributeView} where the new slider will be added.
     * @param isWeightedAttr        Flag passed on to the constructor of the new {@link BrushSettingSeekBarView}.
     * @param progressChangeListener Listener for handling slider's movements.
     * @return Constructed {@link BrushSettingSeekBarView}.
     */
    public final BrushSettingSeekBarView addSlider(String title, int min, int max, String valueUnit, String dependingAttr, BrushGroupAttributeView attrGroupView, boolean isWeightedAttr, ProgressChangedListener progressChangeListener) {
        // The slider goes into both the section and attributeViews, so onDestroy reaches every
        // slider made here.
        BrushSettingSeekBarView brushSettingSeekBarView = new BrushSettingSeekBarView((Context) this.activityRef.get(), isWeightedAttr);
        brushSettingSeekBarView.setOnProgressChangedListener(progressChangeListener);
        brushSettingSeekBarView.setTitle(title);
        brushSettingSeekBarView.updateRange(min, max);
        brushSettingSeekBarView.setUnit(valueUnit);
        brushSettingSeekBarView.setDependentAttribute(dependingAttr);
        attrGroupView.getAttributesContainer().addView(brushSettingSeekBarView);
        this.attributeViews.add(brushSettingSeekBarView);
        return brushSettingSeekBarView;
    }

    /**
     * Reads the current shared info statically. Overrides call this first so both fields are set
     * before values are pushed into views; either may be null.
     */
    public void loadBrushInfo() {
        this.attributeInfo = BrushSettingsManager.getAttributeInfo();
        this.brushInfo = BrushSettingsManager.getBrushInfo();
    }

    /**
     * Used for image changes. It does nothing without a presenter or attributeInfo, and casts
     * throw if the targets are not a BrushSettingsPagerAdapter and a BrushSettingsView. Unlike
     * refreshBrush, it always marks the state changed, redraws the preview and refreshes the tabs.
     */
    public final void commitChanges() {
        SearchQueryListener searchQueryListener = this.presenter;
        if (searchQueryListener == null || this.attributeInfo == null) {
            return;
        }
        SearchQueryListener listener = ((BrushSettingsPagerAdapter) searchQueryListener.target).listener;
        if (listener != null) {
            BrushSettingsView brushSettingsView = (BrushSettingsView) listener.target;
            BrushSettingsState.getInstance().modified = true;
            BrushSettingsView.applyAttributeInfo(brushSettingsView, this.attributeInfo);
            brushSettingsView.binding.iconView.setVisibility(0);
            brushSettingsView.drawPreview();
            BrushSettingsPagerAdapter brushSettingsPagerAdapter = brushSettingsView.pagerAdapter;
            if (brushSettingsPagerAdapter != null) {
                brushSettingsPagerAdapter.refreshTabs();
            }
        }
    }

    /**
     * The attribute values are always applied. Only refresh = true marks the state changed, shows
     * the indicator (0 is View.VISIBLE) and refreshes the preview. A false call never resets the
     * changed flag.
     */
    public final void refreshBrush(boolean refresh) {
        SearchQueryListener searchQueryListener = this.presenter;
        if (searchQueryListener == null || this.attributeInfo == null) {
            return;
        }
        SearchQueryListener listener = ((BrushSettingsPagerAdapter) searchQueryListener.target).listener;
        if (listener != null) {
            BrushSettingsView brushSettingsView = (BrushSettingsView) listener.target;
            BrushSettingsView.applyAttributeInfo(brushSettingsView, this.attributeInfo);
            if (refresh) {
                BrushSettingsState.getInstance().modified = refresh;
                brushSettingsView.binding.iconView.setVisibility(0);
                brushSettingsView.refreshPreview();
            }
        }
    }
}
