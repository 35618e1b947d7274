/*
 * Makes a run of text clickable so that a tap opens the entity's string as a web address, starting
 * the view through the held detail activity.
 */
package com.talriren.pen.ui.artwork;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.privivik.android.sdk.scs.ai.text.entity.BasicEntity;

public final class ArtworkLinkSpan extends ClickableSpan {
    public final BasicEntity entity;
    public final ArtworkDetailActivity activity;

    public ArtworkLinkSpan(BasicEntity entity, ArtworkDetailActivity activity) {
        this.entity = entity;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        String linkUrl = this.entity.getString();
        if (!linkUrl.toLowerCase().startsWith("http")) {
            linkUrl = "http://".concat(linkUrl);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
        // The view is started in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        activity.startActivity(intent);
    }
}
