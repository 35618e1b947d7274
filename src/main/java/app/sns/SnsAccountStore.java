/*
 * Keeps one SnsAccount per SnsInfoManager.SnsType, indexed by the enum ordinal, in a shared
 * instance. saveAll writes the Facebook, Google and Twitter entries to
 * PreferenceStores.snsPreferences one field at a time. It stores a field under its own key when it
 * has a value and removes that key when it is null or empty, so the stored values follow the
 * in-memory accounts. Only some fields are saved per service: no Google user name, no Twitter name
 * or email, and a token secret only for Twitter.
 */
package app.sns;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talriren.pen.internal.sns.SnsInfoManager;

import app.prefs.PreferenceStores;

public final class SnsAccountStore {
  public static final SnsAccountStore instance = new SnsAccountStore();
  /**
   * Sized to the number of SnsType values so each ordinal has a slot.
   */
  public final SnsAccount[] accounts;

  public SnsAccountStore() {
    accounts = new SnsAccount[SnsInfoManager.SnsType.values().length];
    final int count = SnsInfoManager.SnsType.values().length;
    int i = 0;
    // Fills every slot, so getAccount never returns null for a valid type.
    while (i < count) {
      accounts[i] = new SnsAccount();
      ++i;
    }
  }

  /**
   * A null snsType throws NullPointerException from ordinal().
   */
  public final SnsAccount getAccount(final SnsInfoManager.SnsType snsType) {
    return accounts[snsType.ordinal()];
  }

  public final void saveAll() {
    final SnsAccount facebook = accounts[SnsInfoManager.SnsType.FACEBOOK.ordinal()];
    final String token = facebook.token;
    final int helperFlag = org.slf4j.helpers.c_2.s;
    // TextUtils.isEmpty covers both null and "", so an empty token clears the stored one rather
    // than saving a blank.
    if (TextUtils.isEmpty(token)) {
      PreferenceStores.snsPreferences.remove("key_facebook_token");
    } else {
      String key = "key_facebook_token";
      PreferenceStores.snsPreferences.putString(key, token);
    }

    // save expire date
    long expireDate = facebook.expireDate;
    // An expireDate of 0 counts as unset and removes the key.
    if (expireDate == 0) {
      PreferenceStores.snsPreferences.remove("key_facebook_expire_date");
    } else {
      // The long is written through the underlying SharedPreferences editor; apply updates memory
      // at once and writes to disk in the background.
      SharedPreferences pref = (SharedPreferences) PreferenceStores.snsPreferences.preferences;
			SharedPreferences.Editor editor = pref.edit();
			String str = "key_facebook_expire_date";

      editor.putLong(str, expireDate).apply();
    }

    // save user id
    String value = facebook.userId;
    if (TextUtils.isEmpty(value)) {
      PreferenceStores.snsPreferences.remove("key_facebook_user_id");
    } else {
      String key = "key_facebook_user_id";
      PreferenceStores.snsPreferences.putString(key, value);
    }

    value = facebook.userName;
    if (TextUtils.isEmpty(value)) {
      PreferenceStores.snsPreferences.remove("key_facebook_user_name");
    } else {
      String key = "key_facebook_user_name";
      PreferenceStores.snsPreferences.putString(key, value);
    }

    value = facebook.email;
    if (TextUtils.isEmpty(value)) {
      PreferenceStores.snsPreferences.remove("key_facebook_user_email");
    } else {
      String key = "key_facebook_user_email";
			PreferenceStores.snsPreferences.putString(key, value);
    }

    // Google stores token, user id and email; a user name held in the account is not saved.
    final SnsAccount google = accounts[SnsInfoManager.SnsType.GOOGLE.ordinal()];
		final String googleToken = google.token;
    if (TextUtils.isEmpty(googleToken)) {
      PreferenceStores.snsPreferences.remove("key_googleplus_token");
    } else {
      String key = "key_googleplus_token";
      PreferenceStores.snsPreferences.putString(key, googleToken);
    }

    value = google.userId;
    if (TextUtils.isEmpty(value)) {
      PreferenceStores.snsPreferences.remove("key_googleplus_user_id");
    } else {
      String key = "key_googleplus_user_id";
      PreferenceStores.snsPreferences.putString(key, value);
    }

    value = google.email;
    if (TextUtils.isEmpty(value)) {
      PreferenceStores.snsPreferences.remove("key_googleplus_user_email");
    } else {
      String key = "key_googleplus_user_email";
			PreferenceStores.snsPreferences.putString(key, value);
    }

    // Twitter stores token, token secret and user id only.
    final SnsAccount twitter = accounts[SnsInfoManager.SnsType.TWITTER.ordinal()];
		final String twitterToken = twitter.token;
    if (TextUtils.isEmpty(twitterToken)) {
      PreferenceStores.snsPreferences.remove("key_twitter_token");
    } else {
      String key = "key_twitter_token";
      PreferenceStores.snsPreferences.putString(key, twitterToken);
    }

    String tokenSecret = twitter.tokenSecret;
    if (TextUtils.isEmpty(tokenSecret)) {
      PreferenceStores.snsPreferences.remove("key_twitter_token_secret");
    } else {
      String key = "key_twitter_token_secret";
			PreferenceStores.snsPreferences.putString(key, tokenSecret);
    }

    value = twitter.userId;
    if (TextUtils.isEmpty(value)) {
      PreferenceStores.snsPreferences.remove("key_twitter_user_id");
    } else {
			String key = "key_twitter_user_id";
      PreferenceStores.snsPreferences.putString(key, value);
    }
  }
}
