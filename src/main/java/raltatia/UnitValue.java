package raltatia;

import kotlin.Unit;

/**
 * Kotlin's Unit value.
 */
public final class UnitValue {

    public static final Unit a = Unit.INSTANCE;

    private UnitValue() {
    }
}
