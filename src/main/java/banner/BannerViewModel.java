package banner;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModel;

import com.talriren.pen.model.BannerItem;

import loader.KeyLoader;

/**
 * State of one banner page: the banner, its app link, the two key values taken from its keys and
 * the loaders built for them.
 */
public final class BannerViewModel extends ViewModel {
    public BannerItemListener listener;
    public BannerItem bannerItem;
    public String appLink;
    public String firstKeyValue;
    public String secondKeyValue;
    public vellalor.appcompat.util.TypedHolder firstKeyLoader;
    public KeyLoader secondKeyLoader;

    /** A click on the banner opens its app link, when it has one. */
    public void onClick(View view) {
        if (!TextUtils.isEmpty(appLink)) {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLink)));
        }
    }
}
