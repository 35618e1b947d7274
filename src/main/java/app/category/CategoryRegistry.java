package app.category;

import android.content.res.Resources;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.model.CategoryItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/**
 * Keeps the regular category items apart from three pinned ones (drawing, live drawing and pro
 * painting). Items with the pinned ids never enter categoryItems; getAllItems appends the pinned
 * items after the regular ones.
 */
public abstract class CategoryRegistry {
   public static final String drawingCategoryName;
   public static final String remixLabel;
   public static volatile CategoryItem drawingCategory;
   public static ArrayList categoryItems;
   public static String localeTag;
   public static volatile CategoryItem liveDrawingCategory;
   public static volatile CategoryItem proPaintingCategory;

   static {
      // Labels are read once, when the class loads, so PenUpApp.instance must already be set by
      // then.
      Resources resources = PenUpApp.instance.getApplicationContext().getResources();
      String label = resources.getString(R.string.coloring);
      drawingCategoryName = label;
      resources = PenUpApp.instance.getApplicationContext().getResources();
      label = resources.getString(R.string.remix);
      remixLabel = label;
      categoryItems = new ArrayList();
   }

   /**
    * Returns a fresh list: regular items first, then the drawing, live drawing and pro painting
    * items, skipping any that are null.
    */
   public static ArrayList getAllItems() {
      ArrayList items = new ArrayList(categoryItems);
      if (drawingCategory != null) {
         CategoryItem first = drawingCategory;
         items.add(first);
      }

      if (liveDrawingCategory != null) {
         CategoryItem second = liveDrawingCategory;
         items.add(second);
      }

      if (proPaintingCategory != null) {
         items.add(proPaintingCategory);
      }

      return items;
   }

   /**
    * A null list clears the regular items. Pinned slots are never reset here, so an earlier pinned
    * item stays until an item with the same id replaces it.
    */
   public static void setCategoryItems(ArrayList items) {
      ArrayList regularItems = new ArrayList();
      if (items != null) {
         Iterator iterator = items.iterator();

         while(true) {
            if (!iterator.hasNext()) {
               break;
            }

            CategoryItem item = (CategoryItem)iterator.next();
            // A null id throws NullPointerException in the switch.
            String id = item.getId();
            // Items with these ids are held apart from the regular list
            switch (id) {
               case "99999999999990315":
                  drawingCategory = item;
                  break;
               case "99999999999990415":
                  liveDrawingCategory = item;
                  break;
               case "99999999999990515":
                  proPaintingCategory = item;
                  break;
               default:
               regularItems.add(item);
            }
         }
      }
      
      // The list is swapped whole, so lists already returned by getAllItems are not affected.
      categoryItems = regularItems;
      localeTag = Locale.getDefault().toString();
   }
}
