package retrofit2;

import java.lang.reflect.Type;

/**
 * Retrofit's call adapter under its short name: d() is the response type, h(call) adapts the call.
 */
public interface h_2 {
    Type d();

    Object h(AsyncCall call);
}
