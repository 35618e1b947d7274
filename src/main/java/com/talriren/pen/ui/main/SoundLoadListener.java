/*
 * On each sound load completion, starts a new thread running RecreateBrushLayoutTask with the
 * pool, sample id and constant 4.
 */
package com.talriren.pen.ui.main;

import android.media.SoundPool;

import tasks.RecreateBrushLayoutTask;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public SoundLoadListener() {
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        new Thread(new RecreateBrushLayoutTask(soundPool, sampleId, 4)).start();
    }
}
