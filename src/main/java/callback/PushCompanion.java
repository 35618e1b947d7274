package callback;

/** Push's companion object: Push's paths are its own static fields, so it holds no members. */
public final class PushCompanion {
}
