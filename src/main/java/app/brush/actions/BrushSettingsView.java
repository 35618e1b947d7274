/*
 * Shows one brush, identified by a numeric id, in a card with a tabbed settings pager and a live
 * preview surface. The constructor inflates the binding, wires BrushSettingsPagerAdapter and a
 * TabLayoutMediator, restores the last selected tab from BrushSettingsState, and starts loading
 * the brush through BrushSettingsManager. The brush's SpenSettingBrushInfo and
 * SpenSettingBrushAttributeInfo live both in this view's fields and in the BrushSettingsState
 * singleton, and loadBrushAttributeFromJson and restoreSettings keep the two in step.
 * initSurfaceView builds the preview surface and painting doc from the laid-out sizes of binding
 * views, and release tears them down.
 */
package app.brush.actions;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushType;
import com.privivik.android.sdk.pen.document.SpenProPaintingDoc;
import com.privivik.android.sdk.pen.propainting.SpenProPaintingSurfaceView;
import com.privivik.android.sdk.pen.propainting.SpenProPaintingType;
import com.privivik.pen.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.GsonBuilder;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.artwork.ArtworkClickListener;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushEnums;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushTypeAdapter;
import com.talriren.pen.ui.drawing.activity.propainting.brush.util.BrushSettings;
import com.talriren.pen.ui.drawing.activity.propainting.brush.util.BrushToolInfoUtil;
import com.talriren.pen.ui.drawing.activity.propainting.brush.util.WetMixUtil;
import com.talriren.pen.ui.drawing.activity.propainting.common.BrushUtilsKt;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import app.brush.manager.BrushSettingsManager;
import app.brush.state.BrushSettingsState;
import compat.ColorUtils;
import app.databinding.ColoringTabBaseBinding;
import com.talriren.pen.ui.search.SearchQueryListener;
import org.slf4j.helpers.c_2;
import app.prefs.PreferenceStores;
import raltatia.jvm.internal.m_2;
import app.drawing.storage.FileDeleter;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

/**
 * A CardView whose public fields hold the working brush state; the static helpers take the view as
 * a parameter and write those fields directly, so like any Android view work they belong on the UI
 * thread.
 */
public final class BrushSettingsView extends CardView {
   /**
    * Index of the first tab, assigned 0 in the static initializer at the end of the class.
    */
   public static final int DEFAULT_TAB;
   public Bitmap previewBitmap;
   public ColoringTabBaseBinding binding;
   /**
    * Held weakly so the view does not keep its Activity alive; each get() here is cast and used
    * without a null check, so these paths expect the context to still be reachable.
    */
   public final WeakReference contextRef;
   public long brushId;
   public String brushName;
   public int tabIndex;
   public BrushSettingsPagerAdapter pagerAdapter;
   /**
    * Shut down by release when non-null; shutdown lets tasks already submitted finish rather than
    * interrupting them.
    */
   public ExecutorService executor;
   public final Handler mainHandler;
   public SpenProPaintingSurfaceView surfaceView;
   /**
    * Width of the startRemixIcon preview image, read when the surface is set up.
    */
   public int surfaceWidth;
   public SpenSettingBrushAttributeInfo brushAttributeInfo;
   public SpenSettingBrushInfo brushInfo;
   public int previewHeight;
   public final BrushSettingsManager settingsSource;
   /**
    * Created by createPaintingDoc at the card's size and closed by release.
    */
   public SpenProPaintingDoc paintingDoc;

   /**
    * Initializes the view, setting up tabs, binding, and loading brush settings.
    *
    * @param context the hosting activity context
    * @param brushId the brush identifier
    * @param source the settings source
    */
   public BrushSettingsView(Context context, long brushId, BrushSettingsManager source) {
      super(context, (AttributeSet)null);
      Looper mainLooper = Looper.getMainLooper();
      // Bound to the main looper, so anything posted through it runs on the UI thread.
      this.mainHandler = new Handler(mainLooper);
      SearchQueryListener listener = new SearchQueryListener(this);
      TestBrushHintTouchListener touchListener = new TestBrushHintTouchListener(this);
      this.contextRef = new WeakReference(context);
      this.settingsSource = source;
      this.brushId = brushId;
      LayoutInflater inflater = (LayoutInflater)((Context)this.contextRef.get()).getSystemService("layout_inflater");
      ColoringTabBaseBinding inflated = (ColoringTabBaseBinding) DataBindingUtil.inflate(inflater, R.layout.pro_painting_brush_settings_layout, this, true);
      this.binding = inflated;
      // The offscreen limit equals the tab count, read from the same array getItemCount uses, so
      // ViewPager2 keeps every page created and refreshTabs reaches a fragment for each tab.
      inflated.pager.setOffscreenPageLimit(this.getResources().getStringArray(R.array.brush_settings_tab_name).length);
      // The parameter is reassigned from the weak reference, which at this point still holds the
      // same object.
      context = (Context)this.contextRef.get();
      BrushSettingsPagerAdapter adapter = new BrushSettingsPagerAdapter(context);
      this.pagerAdapter = adapter;
      adapter.listener = listener;
      // Swiping is off, so pages change only through the tab layout or setCurrentItem.
      this.binding.pager.setUserInputEnabled(false);
      this.binding.pager.setAdapter(this.pagerAdapter);
      BrushSettingsState state = BrushSettingsState.getInstance();
      // A tab index saved in the singleton outlives this view; it is applied before the mediator
      // attaches, so the tabs start on that page.
      Integer savedTab = state.selectedIndex;
      if (savedTab != null) {
         ColoringTabBaseBinding currentBinding = this.binding;
         state = BrushSettingsState.getInstance();
         currentBinding.pager.setCurrentItem(state.selectedIndex);
      }

      com.google.android.material.tabs.TabLayoutSesl.seslSetSubTabStyle(this.binding.tabLayout);
      TabLayout tabLayout = this.binding.tabLayout;
      ViewPager2 pager = this.binding.pager;
      BrushSettingsTabConfigurator configurator = new BrushSettingsTabConfigurator(this);
      TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, pager, configurator);
      mediator.attach();
      // Posting defers the task until the view's message queue reaches it instead of running
      // during construction; the second argument picks the task's mode (0 here, 1 on configuration
      // change, 2 in refreshPreview).
      this.binding.startRemixIcon.post(new BrushPreviewTask(this, 0));
      // Defaults to true when the key was never written.
      boolean showHint = PreferenceStores.preferences.getBoolean("KEY_IS_SHOW_TEST_YOUR_BRUSH_HERE", true);
      if (showHint) {
         // The "test your brush here" hint is shown only once
         PreferenceStores.preferences.putBoolean("KEY_IS_SHOW_TEST_YOUR_BRUSH_HERE", false);
         // 0 is View.VISIBLE.
         this.binding.frameLayout.setVisibility(0);
         ArtworkClickListener clickListener = new ArtworkClickListener(this, 18);
         this.binding.bottomLayout.setOnClickListener(clickListener);
      }

      // Loading starts only after the binding, adapter and tabs exist.
      this.loadBrushSettings();
      this.binding.startRemixIcon.setOnTouchListener(touchListener);
   }

   /**
    * Applies the given brush item to the view, loading its default attributes from JSON when none are cached.
    *
    * @param view the brush settings view
    * @param item the brush item to apply
    */
   public static void loadBrushAttributeFromJson(BrushSettingsView view, BrushItem item) {
      // A null item leaves the view untouched.
      if (item != null) {
         String name = item.name;
         view.brushName = name;
         // When the name maps to a BrushEnums entry the translated name replaces the raw one; a
         // name with no entry is shown as is.
         BrushEnums brushEnum = BrushEnums.getBrushEnum(name);
         Reference contextRef = view.contextRef;
         if (brushEnum != null) {
            String translatedName = brushEnum.getTranslatedBrushName((Context)contextRef.get());
            view.brushName = translatedName;
         }

         view.binding.strokeText.setText(view.brushName);
         int visibility;
         // 0 is View.VISIBLE and 8 is View.GONE, so the icon appears only for custom brushes.
         if (item.isCustom) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         view.binding.iconView.setVisibility(visibility);
         BrushSettingsState state = BrushSettingsState.getInstance();
         SpenSettingBrushAttributeInfo attributeInfo = state.attributeInfo;
         // Three sources in priority order: edits already held in BrushSettingsState, then stored
         // defaults, then the brush's bundled resources.
         if (attributeInfo != null) {
            // Fresh copies are made, then the same copy objects go to both the view and the state,
            // so later edits through one are seen by the other.
            SpenSettingBrushAttributeInfo savedAttributeInfo = new SpenSettingBrushAttributeInfo(BrushSettingsState.getInstance().attributeInfo);
            SpenSettingBrushInfo savedBrushInfo = new SpenSettingBrushInfo(BrushSettingsState.getInstance().brushInfo);
            view.setBrushAttributeInfo(savedAttributeInfo);
            view.setBrushInfo(savedBrushInfo);
            BrushSettingsState.getInstance().attributeInfo = savedAttributeInfo;
            BrushSettingsState.getInstance().brushInfo = savedBrushInfo;
         } else if (BrushSettingsState.getInstance().defaultAttributeInfo != null) {
            // The values come from BrushSettingsManager, not from the defaultAttributeInfo this
            // branch tested.
            view.setBrushAttributeInfo(BrushSettingsManager.getDefaultAttributeInfo());
            view.setBrushInfo(BrushSettingsManager.getDefaultBrushInfo());
         } else {
            BrushEnums itemEnum = BrushEnums.getBrushEnum(item.name);
            SpenSettingBrushAttributeInfo loadedInfo = null;
            if (itemEnum != null) {
               Context context = PenUpApp.instance.getApplicationContext();
               // Default attributes come from the brush's bundled JSON, shape and grain resources
               try (InputStream stream = context.getResources().openRawResource(itemEnum.getJsonId());
                    InputStream shapeStream = context.getResources().openRawResource(itemEnum.getShapeId());
                    InputStream grainStream = context.getResources().openRawResource(itemEnum.getGrainId());
                    Reader reader = new BufferedReader(new InputStreamReader(stream))) {
                  // The JSON is parsed into BrushSettings through the registered BrushTypeAdapter
                  // and converted, then the shape and grain bitmaps are decoded into the result.
                  // Try-with-resources closes all four streams in reverse order, and any
                  // IOException is rethrown unchecked.
                  loadedInfo = BrushToolInfoUtil.toSpenBrushAttributeInfo(new GsonBuilder()
                        .registerTypeAdapter(BrushSettings.class, new BrushTypeAdapter()).create()
                        .fromJson(reader, BrushSettings.class));
                  loadedInfo.shapeAttribute.bitmap = BitmapFactory.decodeStream(shapeStream);
                  loadedInfo.grainAttribute.bitmap = BitmapFactory.decodeStream(grainStream);
               } catch (IOException e) {
                  throw new RuntimeException(e);
               }
            }

            // A brush with no enum entry falls back to a copy of the item's own attributes.
            if (loadedInfo == null) {
               loadedInfo = new SpenSettingBrushAttributeInfo(item.attributeInfo);
            }

            // Only the stored defaults receive the resource-loaded info; the view and state below
            // start from the item's attributes.
            BrushSettingsState.getInstance().defaultAttributeInfo = loadedInfo;
            SpenSettingBrushInfo defaultBrushInfo;
            // Custom brushes keep the item's own brush info object, uncopied, as the default;
            // others get a black brush.
            if (item.isCustom) {
               defaultBrushInfo = item.brushInfo;
            } else {
               defaultBrushInfo = BrushUtilsKt.createBlackBrushInfo();
            }

            BrushSettingsState.getInstance().defaultBrushInfo = defaultBrushInfo;
            // View and state receive separate copies here, unlike the first branch, so they share
            // no objects.
            view.setBrushAttributeInfo(new SpenSettingBrushAttributeInfo(item.attributeInfo));
            view.setBrushInfo(new SpenSettingBrushInfo(item.brushInfo));
            SpenSettingBrushAttributeInfo stateAttributeInfo = new SpenSettingBrushAttributeInfo(item.attributeInfo);
            BrushSettingsState.getInstance().attributeInfo = stateAttributeInfo;
            SpenSettingBrushInfo stateBrushInfo = new SpenSettingBrushInfo(item.brushInfo);
            BrushSettingsState.getInstance().brushInfo = stateBrushInfo;
         }

         // Preview and tabs refresh for every non-null item, whichever branch ran.
         view.refreshPreview();
         BrushSettingsPagerAdapter adapter = view.pagerAdapter;
         if (adapter != null) {
            adapter.refreshTabs();
         }

         // Same call that loadBrushSettings makes with true at the start of loading, here made
         // with false once the item is applied.
         c_2.U0((Activity)contextRef.get(), false);
      }
   }

   /**
    * Initializes the surface view for brush preview and editing.
    *
    * @param view the brush settings view
    */
   public static void initSurfaceView(BrushSettingsView view) {
      try {
         // getWidth returns 0 if read before layout.
         view.surfaceWidth = view.binding.startRemixIcon.getWidth();
         Context context = (Context)view.contextRef.get();
         // The surface must exist before createPaintingDoc, which attaches the new document to it.
         view.surfaceView = new SpenProPaintingSurfaceView(context);
         view.createPaintingDoc();
         view.setToolTypeAction(2);
         view.surfaceView.setPreTouchListener(new BrushSettingsTabConfigurator(view));
         view.surfaceView.getGestureController().setGestureLocked(true);
         SpenProPaintingSurfaceView surfaceView = view.surfaceView;
         int defaultZero = ViewUtils.DEFAULT_NORMAL_ZERO;
         // Off by default, which gives no hover display; on, hover shows shape and outline.
         boolean showBrushOnPointer = PreferenceStores.settingPreferences.getBoolean("drawing_showing_brush_on_pointer", false);
         SpenProPaintingType.HoverType hoverType;
         if (showBrushOnPointer) {
            hoverType = SpenProPaintingType.HoverType.HOVER_TYPE_SHAPE_AND_OUTLINE_ACTIVE_COLOR;
         } else {
            hoverType = SpenProPaintingType.HoverType.HOVER_TYPE_NONE;
         }

         surfaceView.setHoverOption(hoverType);
         SpenSettingBrushInfo currentBrushInfo = view.brushInfo;
         SpenSettingBrushInfo brushInfo;
         // A copy is colored so the view's own brushInfo keeps its color; with no brush yet a
         // black brush is used.
         if (currentBrushInfo == null) {
            brushInfo = BrushUtilsKt.createBlackBrushInfo();
         } else {
            brushInfo = new SpenSettingBrushInfo(currentBrushInfo);
         }

         view.setBrushDefaultColor(brushInfo);
         view.surfaceView.setBrushInfo(brushInfo, SpenSettingBrushType.BrushMode.BRUSH_MODE_STROKE);
         SpenSettingBrushAttributeInfo attributeInfo = view.brushAttributeInfo;
         // Missing attributes fall back to BrushUtilsKt defaults; otherwise a copy goes through
         // setAttributeInfo.
         if (attributeInfo == null) {
            view.setAttributeInfo(BrushUtilsKt.createDefaultBrushAttributeInfo());
         } else {
            view.setAttributeInfo(new SpenSettingBrushAttributeInfo(attributeInfo));
         }

         view.binding.toolbarLayout.addView(view.surfaceView);
      } catch (UnsatisfiedLinkError | Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Sets the brush attribute info on the given view.
    *
    * @param view the brush settings view
    * @param attributeInfo the attribute info to set
    */
   public static void applyAttributeInfo(BrushSettingsView view, SpenSettingBrushAttributeInfo attributeInfo) {
      view.setBrushAttributeInfo(attributeInfo);
   }

   /**
    * Sets only the view's field; nothing is redrawn.
    */
   public static void applyBrushInfo(BrushSettingsView view, SpenSettingBrushInfo brushInfo) {
      view.setBrushInfo(brushInfo);
   }

   /**
    * Refreshes the brush preview and attributes in the surface view.
    *
    * @param view the brush settings view
    */
   public static void refreshBrush(BrushSettingsView view) {
      // Runs only when the surface, brush info and attributes all exist.
      SpenProPaintingSurfaceView surfaceView = view.surfaceView;
      if (surfaceView != null) {
         SpenSettingBrushInfo brushInfo = view.brushInfo;
         if (brushInfo != null) {
            SpenSettingBrushAttributeInfo attributeInfo = view.brushAttributeInfo;
            if (attributeInfo != null) {
               // The color is saved because setBrushDefaultColor overwrites view.brushInfo.color;
               // writing it back after the surface call keeps the field's real color while the
               // surface is handed the preview color. For example, a red brush with sizeLevel 0 is
               // sent with color 0 and then red is restored.
               int color = brushInfo.color;
               view.setBrushDefaultColor(brushInfo);
               surfaceView = view.surfaceView;
               SpenSettingBrushType.BrushMode mode = SpenSettingBrushType.BrushMode.BRUSH_MODE_STROKE;
               surfaceView.setBrushInfo(view.brushInfo, mode);
               attributeInfo = view.brushAttributeInfo;
               view.setAttributeInfo(attributeInfo);
               view.brushInfo.color = color;
            }
         }
      }
   }

   /**
    * Sets the brush attribute info in the surface view.
    *
    * @param attributeInfo the attribute info to set
    */
   private void setAttributeInfo(SpenSettingBrushAttributeInfo attributeInfo) {
      // With default wet-mix settings, dilution 70 is set on a copy so the caller's object stays
      // unchanged; otherwise the object is passed as is. Both paths need surfaceView non-null.
      boolean wetMixDefault = WetMixUtil.isWetMixDefault(attributeInfo);
      if (wetMixDefault) {
         SpenSettingBrushAttributeInfo copy = new SpenSettingBrushAttributeInfo(attributeInfo);
         if (WetMixUtil.isWetMixDefault(copy)) {
            SpenSettingBrushAttributeInfo.WetMixAttribute wetMixAttribute = copy.wetMixAttribute;
            if (wetMixAttribute != null) {
               wetMixAttribute.dilution = 70.0F;
            }
         }

         this.surfaceView.setBrushAttributeInfo(copy, SpenSettingBrushType.BrushMode.BRUSH_MODE_STROKE);
      } else {
         SpenProPaintingSurfaceView surfaceView = this.surfaceView;
         SpenSettingBrushType.BrushMode mode = SpenSettingBrushType.BrushMode.BRUSH_MODE_STROKE;
         surfaceView.setBrushAttributeInfo(attributeInfo, mode);
      }
   }

   /**
    * Sets the brush attribute info.
    *
    * @param attributeInfo the attribute info to set
    */
   private void setBrushAttributeInfo(SpenSettingBrushAttributeInfo attributeInfo) {
      this.brushAttributeInfo = attributeInfo;
   }

   /**
    * Sets the default color for the brush; a zero size level gets a transparent color.
    *
    * @param brushInfo the brush info to set color for
    */
   private void setBrushDefaultColor(SpenSettingBrushInfo brushInfo) {
      float sizeLevel = brushInfo.sizeLevel;
      int color = 0;
      // Float.compare returns 0 only for an exact 0.0, so sizeLevel 0.0 gives color 0, fully
      // transparent, while 5.0 gives the resource preview color; -0.0 compares below 0.0 and also
      // gets the preview color.
      int compared = Float.compare(sizeLevel, 0.0F);
      if (compared != 0) {
         color = this.getResources().getColor(R.color.brush_settings_stroke_preview_color);
      }

      // Mutates the passed object, so callers pass a copy when the original color must survive.
      brushInfo.color = color;
   }

   /**
    * Sets the brush info.
    *
    * @param brushInfo the brush info to set
    */
   private void setBrushInfo(SpenSettingBrushInfo brushInfo) {
      this.brushInfo = brushInfo;
   }

   /**
    * Sets the tool type action for the surface view.
    *
    * @param action the action to set
    */
   private void setToolTypeAction(int action) {
      SpenProPaintingSurfaceView surfaceView = this.surfaceView;
      // Tool types 2, 3 and 1 receive the given action; 6 and 4 are set to 7 whatever is passed.
      surfaceView.setToolTypeAction(2, action);
      surfaceView = this.surfaceView;
      surfaceView.setToolTypeAction(3, action);
      surfaceView = this.surfaceView;
      surfaceView.setToolTypeAction(1, action);
      surfaceView = this.surfaceView;
      surfaceView.setToolTypeAction(6, 7);
      surfaceView = this.surfaceView;
      surfaceView.setToolTypeAction(4, 7);
   }

   /**
    * Releases resources used by the view, including executor and surface view.
    */
   public final void release() {
      // Each tracked fragment gets the same FileDeleter action, then the list is emptied so the
      // adapter holds no fragments.
      BrushSettingsPagerAdapter adapter = this.pagerAdapter;
      if (adapter != null) {
         adapter.listener = null;
         ArrayList fragments = adapter.fragments;
         FileDeleter action = new FileDeleter(10);
         fragments.forEach(action);
         adapter.listener = null;
         fragments.clear();
      }

      ExecutorService executor = this.executor;
      if (executor != null) {
         executor.shutdown();
      }

      SpenProPaintingSurfaceView surfaceView = this.surfaceView;
      if (surfaceView != null) {
         // The surface is closed before the document it displays; an IOException from the document
         // is only logged.
         surfaceView.close();
      }

      SpenProPaintingDoc doc = this.paintingDoc;
      if (doc != null) {
         try {
            doc.close();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Loads brush settings for the current brush ID.
    */
   public final void loadBrushSettings() {
      Activity activity = (Activity)this.contextRef.get();
      c_2.U0(activity, true);
      long id = this.brushId;
      // The brush is fetched by id through the static BrushSettingsManager, not through
      // settingsSource, and a BrushSettingsTabConfigurator for this view is handed to save.
      BrushSettingsManager.loadBrush(id).save(new BrushSettingsTabConfigurator(this));
   }

   /**
    * Returns the currently selected tab index.
    *
    * @return selected tab index
    */
   public int getCurrentTabSelected() {
      ColoringTabBaseBinding currentBinding = this.binding;
      ViewPager2 pager = currentBinding.pager;
      // Tab and page indices match because the mediator built the tabs from this pager.
      return pager.getCurrentItem();
   }

   /**
    * Restores brush settings to defaults and updates the UI.
    */
   public final void restoreSettings() {
      BrushSettingsPagerAdapter adapter = this.pagerAdapter;
      // Nothing changes until the adapter exists.
      if (adapter != null) {
         ColoringTabBaseBinding currentBinding = this.binding;
         currentBinding.startRemixIcon.setVisibility(0);
         this.binding.tabContainer.setVisibility(0);
         BrushSettingsState state = BrushSettingsState.getInstance();
         SpenSettingBrushAttributeInfo attributeInfo = state.defaultAttributeInfo;
         if (attributeInfo != null) {
            // Copies keep the stored defaults untouched by later edits; a missing default leaves
            // the current value in place.
            this.setBrushAttributeInfo(new SpenSettingBrushAttributeInfo(attributeInfo));
         }

         state = BrushSettingsState.getInstance();
         SpenSettingBrushInfo defaultBrushInfo = state.defaultBrushInfo;
         if (defaultBrushInfo != null) {
            this.setBrushInfo(new SpenSettingBrushInfo(defaultBrushInfo));
         }

         state = BrushSettingsState.getInstance();
         attributeInfo = this.brushAttributeInfo;
         // The state receives the same objects the view now holds, and modified is raised so the
         // reset counts as an edit.
         state.attributeInfo = attributeInfo;
         state = BrushSettingsState.getInstance();
         SpenSettingBrushInfo currentBrushInfo = this.brushInfo;
         state.brushInfo = currentBrushInfo;
         state = BrushSettingsState.getInstance();
         state.modified = true;
         // Drawn directly rather than posted as refreshPreview does.
         this.drawPreview();
         this.pagerAdapter.refreshTabs();
      }
   }

   /**
    * Creates a new painting document for the surface view.
    */
   public final void createPaintingDoc() {
      Reference contextRef = this.contextRef;
      try {
         Context context = (Context)contextRef.get();
         // The document takes the card's current size; before layout both are 0.
         int width = this.binding.card.getWidth();
         int height = this.binding.card.getHeight();
         SpenProPaintingDoc doc = new SpenProPaintingDoc(context, width, height, null);
         this.paintingDoc = doc;
         Context colorContext = (Context)contextRef.get();
         Object lock = vellalor.core.app.ThemeHelper.a;
         doc.setBackgroundColor(ColorUtils.getColor(colorContext, R.color.drawing_canvas_background_color));
         // Needs surfaceView from initSurfaceView; any exception is logged and paintingDoc may
         // stay set without being attached.
         this.surfaceView.setProPaintingDoc(this.paintingDoc, true);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Updates the preview bitmap with current brush settings.
    */
   public final void refreshPreview() {
      // Posted with mode 2, and skipped while there is no brush info.
      if (this.brushInfo != null) {
         this.binding.startRemixIcon.post(new BrushPreviewTask(this, 2));
      }
   }

   /**
    * Draws the brush preview bitmap using the current settings.
    */
   public final void drawPreview() {
      // Nothing happens before brush info exists; previewBitmap is read again after m_2.F, so the
      // image view gets the field's value at that moment.
      if (this.brushInfo != null) {
         Context context = (Context)this.contextRef.get();
         Bitmap bitmap = this.previewBitmap;
         SpenSettingBrushAttributeInfo attributeInfo = this.brushAttributeInfo;
         SpenSettingBrushInfo currentBrushInfo = this.brushInfo;
         m_2.F(context, bitmap, attributeInfo, currentBrushInfo);
         this.binding.startRemixIcon.setImageBitmap(this.previewBitmap);
      }
   }

   /**
    * Handles configuration changes by dropping the cached preview bitmap and posting a refresh task.
    *
    * @param newConfig the new configuration
    */
   @Override
   public final void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      // The cached bitmap is dropped and a mode 1 task is posted on toolbarLayout rather than run
      // inline.
      this.previewBitmap = null;
      BrushPreviewTask task = new BrushPreviewTask(this, 1);
      this.binding.toolbarLayout.post(task);
   }

   static {
      DEFAULT_TAB = 0;
   }
}
