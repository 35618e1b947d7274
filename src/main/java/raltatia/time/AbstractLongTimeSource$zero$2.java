/*
 * A zero-arity Lambda implementing Function0. Its constructor passes 0 to Lambda as the arity, and
 * invoke declares a Long result.
 */
package raltatia.time;

import app.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class AbstractLongTimeSource$zero$2 extends Lambda implements Function0 {
    AbstractLongTimeSource this$0;

    @Override
    public final Long invoke() {
        throw null;
    }

    public AbstractLongTimeSource$zero$2(AbstractLongTimeSource abstractLongTimeSource) {
        super(0);
    }
}
