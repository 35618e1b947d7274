package app.cursor;

// CursorObserver's kind 1 (a font loader's observer from the emoji library, vellalor.emoji2.text.u_2),
// moved out of CursorObserver: no constructor sets kind 1, so it never ran (left out of the build).

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import vellalor.emoji2.text.u_2;

abstract class CursorObserverMerged extends ContentObserver {
    int kind;
    Object target;

    CursorObserverMerged() {
        super(new Handler());
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        switch (this.kind) {
            case 1:
                ((u_2) this.target).c();
                return;
            default:
                super.onChange(selfChange, uri);
                return;
        }
    }
}
