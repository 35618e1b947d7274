package app.runtime;

import vellalor.activity.h_2;

/**
 * Stateless; each getValue call reads again, nothing is cached here.
 */
public final class RuntimeInfo {
  public static final RuntimeInfo INSTANCE = new RuntimeInfo();

  public final int getValue() {
    return h_2.t();
  }
}
