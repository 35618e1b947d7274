/*
 * Shared instance whose getValue passes on the int returned by BuildVersion.t().
 */
package app.runtime;

import vellalor.activity.BuildVersion;

public final class RuntimeInfo {
  public static final RuntimeInfo INSTANCE = new RuntimeInfo();

  public final int getValue() {
    return BuildVersion.t();
  }
}
