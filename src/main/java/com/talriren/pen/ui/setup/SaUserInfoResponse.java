package com.talriren.pen.ui.setup;

import com.google.gson.annotations.SerializedName;

/**
 * The account server's profile of the signed-in user.
 */
public final class SaUserInfoResponse {
    @SerializedName("birthdate")
    public String birthdate;

    public String getBirthdate() {
        return birthdate;
    }
}
