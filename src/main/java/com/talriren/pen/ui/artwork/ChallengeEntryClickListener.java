package com.talriren.pen.ui.artwork;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.ui.challenge.ChallengeActivity;

/**
 * The challenge mark on an artwork's detail header: opens the challenge the artwork was entered in.
 */
public final class ChallengeEntryClickListener implements View.OnClickListener {
    public final ArtworkItem artwork;

    public ChallengeEntryClickListener(ArtworkItem artwork) {
        this.artwork = artwork;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        Intent intent = new Intent(context, ChallengeActivity.class);
        intent.putExtra("challenge_id", artwork.getChallengeId());
        context.startActivity(intent);
    }
}
