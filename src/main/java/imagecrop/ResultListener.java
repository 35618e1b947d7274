package imagecrop;

/**
 * Marks a callback that hears a sign-up agreement result; TaggedCallback implements it and its
 * callers reach it through that class.
 */
public interface ResultListener {
}
