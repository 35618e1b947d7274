/*
 * Integer codes for a painting replay's state: stopped is zero, then playing, paused and finished.
 */
package com.privivik.android.sdk.pen.painting;

public interface SpenPaintingReplayStatus
{
  public static final int REPLAY_STATE_PLAYING = 1;
  public static final int REPLAY_STATE_PAUSED = 2;
  public static final int REPLAY_STATE_ON_COMPLETE = 3;
  public static final int REPLAY_STATE_STOPPED = 0;
}
