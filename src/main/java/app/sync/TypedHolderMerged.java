package app.sync;

// TypedHolder's library roles that nothing in the app constructs or calls, moved out of TypedHolder
// (left out of the build: their types stand nowhere in the tree): a BigInteger converter holder
// (kind 25), a transition's cancel listener (vellalor.core.os.CancelListener with vellalor.transition.v_2)
// an AppDataHelper work result posted to a Handler, and readResponseBody's XML case (kind 24,
// AppDataHelper's XML parser, itself moved out of AppDataHelper).

import android.os.Handler;

import app.async.CallbackRunnable;
import app.async.LoadResult;
import app.crypto.BigIntegerConverter;
import app.layout.IncludedLayouts;
import app.network.TaggedHolder;
import app.prefs.AppDataHelper;

import java.io.IOException;
import java.math.BigInteger;

import okhttp3.ResponseBody;

import vellalor.transition.v_2;

abstract class TypedHolderMerged implements vellalor.core.os.CancelListener {
    int kind;
    Object primary;
    Object secondary;

    // The constructors moved with these roles, under the class they build.
    static class TypedHolder {
        int kind;
        Object primary;
        Object secondary;

    public TypedHolder(BigIntegerConverter converter, IncludedLayouts layouts) {
        this.kind = 25;
        this.primary = layouts;
        this.secondary = new TaggedHolder(converter.convert((BigInteger) layouts.value), 22);
    }
    }

    @Override
    public final void onCancel() {
        ((v_2) this.primary).cancel();
    }

    public final void onWorkResult(LoadResult result) {
        int resultCode = result.resultCode;
        // Code 0 posts the value. Any other code is posted as-is. Both paths deliver on the
        // Handler's thread.
        if (resultCode == 0) {
            AppDataHelper appDataHelper = (AppDataHelper) this.primary;
            ((Handler) this.secondary).post(new CallbackRunnable(this, 0, appDataHelper, result.value));
        } else {
            AppDataHelper appDataHelper = (AppDataHelper) this.primary;
            ((Handler) this.secondary).post(new vellalor.activity.f_2(this, appDataHelper, resultCode));
        }
    }

    // readResponseBody(ResponseBody), before its default (JSON) case:
    public final Object readResponseBody(ResponseBody responseBody) throws IOException {
        switch (this.kind) {
            case 24:
                try {
                    return ((AppDataHelper) this.primary).parseXml(responseBody.source(), (Class) this.secondary);
                } finally {
                    // The body is closed whether parsing returns or throws.
                    responseBody.close();
                }
            default:
                // The other kinds (JSON) stay in TypedHolder.
                return null;
        }
    }
}
