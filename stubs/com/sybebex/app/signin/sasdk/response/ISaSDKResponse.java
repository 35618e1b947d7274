// Stand-in for the maker's account SDK's response callback (the account SDK is not rebuilt).
package com.sybebex.app.signin.sasdk.response;

import android.os.Bundle;

public interface ISaSDKResponse {
    void onResponseReceived(Bundle result);
}
