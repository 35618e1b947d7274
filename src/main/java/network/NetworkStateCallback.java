package network;

import android.net.ConnectivityManager;
import android.net.Network;

import io.reactivex.functions.Consumer;

import java.util.Optional;

/**
 * Hands each change of the default network to the consumer: the network when one becomes
 * available, an empty Optional when it is lost.
 */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final Consumer consumer;

    public NetworkStateCallback(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void onAvailable(Network network) {
        deliver(Optional.of(network));
    }

    @Override
    public final void onLost(Network network) {
        deliver(Optional.empty());
    }

    private void deliver(Optional change) {
        try {
            consumer.accept(change);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
