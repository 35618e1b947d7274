package vellalor.viewpager2.adapter;

import androidx.viewpager2.widget.ViewPager2;

import com.talriren.pen.ui.category.CategoryActivity;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorFavoritePaletteFragment;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPanel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPopup;
import com.talriren.pen.ui.drawing.activity.settings.DrawingTipsActivity;
import com.talriren.pen.ui.livedrawing.LiveDrawingPageDetailPagerFragment;
import com.talriren.pen.ui.remix.RemixedArtworkListActivity;

/**
 * Page change callbacks of the screens' pagers, by kind: 2, 10 and 12 remember the shown page
 * (results go to it), 6 and 8 the favourite palette pagers' indicators, 7 the colour panel's
 * indicator, 9 the drawing tips' title, dots and button. The tab screens' kinds (3, 4, 5, 11, 13,
 * 14) leave it to their tab listeners.
 */
public final class PageSelectedCallback extends ViewPager2.OnPageChangeCallback {
    public final Object target;
    public final int kind;

    public PageSelectedCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        switch (kind) {
            case 2:
                ((CategoryActivity) target).selectedPosition = position;
                return;
            case 6:
                ((ColorFavoritePaletteFragment) target).updatePageIndicator();
                return;
            case 7:
                ((ColorPanel) target).binding.pageIndicator.setSelectedIndex(position);
                return;
            case 8:
                ((ColorPopup) target).updatePageIndicator();
                return;
            case 9: {
                DrawingTipsActivity activity = (DrawingTipsActivity) target;
                // The last page turns the button into "start".
                activity.updateButtonsAndDots(position == activity.tipTextIds.length - 1);
                return;
            }
            case 10:
                ((LiveDrawingPageDetailPagerFragment) target).tabPosition = position;
                return;
            case 12:
                ((RemixedArtworkListActivity) target).currentPosition = position;
                return;
            default:
        }
    }
}
