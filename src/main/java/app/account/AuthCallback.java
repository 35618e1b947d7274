/*
 * Callback with one method that receives the outcome status of an account process.
 */
package app.account;

import com.talriren.pen.common.Enums;

public interface AuthCallback {
    void onResult(Enums.AccountProcessStatus result);
}
