package app.brush.actions;

import android.content.Context;
import android.os.Bundle;

import com.privivik.pen.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.brush.settings.BasicBrushSettingsFragment;
import app.brush.settings.BrushSettingsBaseFragment;
import app.brush.settings.BrushSettingsFragment;
import app.brush.settings.ShapeBrushSettingsFragment;
import com.talriren.pen.ui.search.SearchQueryListener;
import app.drawing.storage.FileDeleter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * Adapter for ViewPager2 to manage fragments in brush settings view.
 */
public final class BrushSettingsPagerAdapter extends FragmentStateAdapter {
   /**
    * Every fragment createFragment returned, in creation order; it can exceed the tab count if a
    * page is created again. Cleared by release.
    */
   public final ArrayList fragments;
   public BrushSettingsBaseFragment textureFragment;
   public final SearchQueryListener internalListener;
   public SearchQueryListener listener;
   public final WeakReference contextRef;

   public BrushSettingsPagerAdapter(Context context) {
      // The context must be a FragmentActivity, otherwise this cast throws ClassCastException.
      super((FragmentActivity)context);
      SearchQueryListener fragmentListener = new SearchQueryListener(this);
      this.internalListener = fragmentListener;
      this.contextRef = new WeakReference(context);
      this.fragments = new ArrayList();
   }

   /**
    * Creates a new fragment for the specified position and adds it to the tracked list.
    *
    * @param position index of the fragment
    * @return the created fragment
    */
   @Override
   public final Fragment createFragment(int position) {
      BrushSettingsBaseFragment fragment;
      // Position 0 is stroke, 1 is texture, and any other position is tip. Only the texture
      // fragment is kept in its own field, and it is replaced each time it is created.
      if (position == 0) {
         fragment = new BasicBrushSettingsFragment();
         Bundle strokeArgs = new Bundle();
         strokeArgs.putString("fragment_tag", "StrokeAttributesFragment");
         fragment.setArguments(strokeArgs);
      } else if (position == 1) {
         fragment = new ShapeBrushSettingsFragment();
         Bundle textureArgs = new Bundle();
         textureArgs.putString("fragment_tag", "TextureAttributesFragment");
         fragment.setArguments(textureArgs);
         this.textureFragment = fragment;
      } else {
         fragment = new BrushSettingsFragment();
         Bundle tipArgs = new Bundle();
         tipArgs.putString("fragment_tag", "TipAttributesFragment");
         fragment.setArguments(tipArgs);
      }

      // Every fragment shares the adapter's internal listener, not the outer listener field.
      SearchQueryListener fragmentListener = this.internalListener;
      fragment.presenter = fragmentListener;
      this.fragments.add(fragment);
      return fragment;
   }

   /**
    * Returns the number of items (tabs) in the adapter.
    *
    * @return total number of tabs
    */
   @Override
   public final int getItemCount() {
      WeakReference reference = this.contextRef;
      // Same string array that sets the view's offscreen limit, so both agree. Requires the weak
      // reference to still hold the context.
      String[] tabNames = ((Context)reference.get()).getResources().getStringArray(R.array.brush_settings_tab_name);
      return tabNames.length;
   }

   /**
    * Notifies all tracked fragments to refresh their tab content.
    */
   public final void refreshTabs() {
      // Reaches only fragments created so far; pages not yet created get no refresh.
      ArrayList trackedFragments = this.fragments;
      FileDeleter action = new FileDeleter(9);
      trackedFragments.forEach(action);
   }
}
