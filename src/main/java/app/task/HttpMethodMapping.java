/*
 * Holds a lookup table from Request$HttpMethod ordinals to fixed case numbers: GET 1, DELETE 2,
 * POST 3 and PUT 4.
 */
package app.task;

import com.talriren.pen.controller.request.Request$HttpMethod;

public abstract class HttpMethodMapping {
    // Maps HttpMethod ordinals to switch case indices
    public static final int[] $SwitchMap$com$paint$pen$controller$request$Request$HttpMethod = new int[Request$HttpMethod.values().length];

    static {
        try {
            // Each entry is set in its own try, so a constant missing at run time only leaves its
            // slot at 0, the value no case matches, instead of failing class initialization.
            $SwitchMap$com$paint$pen$controller$request$Request$HttpMethod[Request$HttpMethod.GET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$paint$pen$controller$request$Request$HttpMethod[Request$HttpMethod.DELETE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$paint$pen$controller$request$Request$HttpMethod[Request$HttpMethod.POST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$paint$pen$controller$request$Request$HttpMethod[Request$HttpMethod.PUT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
