// Stand-in for the Facebook SDK's callback manager (Facebook sign-in is not rebuilt): no Facebook activity ever answers.
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

public final class CallbackManagerImpl implements CallbackManager {
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
