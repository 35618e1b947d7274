/*
 * Process-wide registry that creates each sign-in controller on first request and hands back the
 * same one afterwards, so state such as the Google client persists between calls.
 */
package app.sns;

import com.talriren.pen.internal.sns.SnsInfoManager;

import com.talriren.pen.internal.sns.SnsController;

/**
 * Lazily-created, per-type controller cache
 */
public final class SnsControllerRegistry {
  public static volatile SnsControllerRegistry instance;

  public FacebookSignInController facebookController;
  public GoogleSignInController googleController;
  public TwitterSignInController twitterController;

  /**
   * Double-checked locking: the volatile field lets the unlocked first read see a fully built
   * instance, and the second check inside the lock stops two threads from creating two.
   */
  public static SnsControllerRegistry getInstance() {
    if (instance == null) {
      synchronized (SnsControllerRegistry.class) {
        if (instance == null) {
          instance = new SnsControllerRegistry();
        }
      }
    }

    return instance;
  }

  public final SnsController getController(SnsInfoManager.SnsType snsType) {
    if (snsType.equals(SnsInfoManager.SnsType.FACEBOOK)) {
      if (facebookController == null) {
        facebookController = new FacebookSignInController();
      }

      return facebookController;
    }

    if (snsType.equals(SnsInfoManager.SnsType.GOOGLE)) {
      if (googleController == null) {
        googleController = new GoogleSignInController();
      }

      return googleController;
    }

    if (snsType.equals(SnsInfoManager.SnsType.TWITTER)) {
      if (twitterController == null) {
        twitterController = new TwitterSignInController();
      }

      return twitterController;
    }

    // Any other SnsType gets null; a null snsType throws from equals.
    return null;

  }
}
