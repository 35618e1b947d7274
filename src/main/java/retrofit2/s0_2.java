package retrofit2;

/**
 * Retrofit's request builder under its short name, the target parameter handlers write to.
 */
public final class s0_2 {
}
