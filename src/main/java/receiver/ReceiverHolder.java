/*
 * Pairs a broadcast receiver with its intent filter, plus registered and dead flags that start
 * false and are left to callers. toString prints the receiver and filter, adding DEAD only when
 * dead is set.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public final class ReceiverHolder {

  public final BroadcastReceiver receiver;
  public final IntentFilter filter;
  public boolean registered;
  public boolean dead;

  public ReceiverHolder(final BroadcastReceiver receiver, final IntentFilter filter) {
    this.filter = filter;
    this.receiver = receiver;
  }

  @Override
  public final String toString() {
    final StringBuilder builder = new StringBuilder(128);
    builder.append("Receiver{");
    builder.append(receiver);
    builder.append(" filter=");
    builder.append(filter);
    if(dead) {
      builder.append(" DEAD");
    }
    builder.append("}");
    return builder.toString();
  }
}
