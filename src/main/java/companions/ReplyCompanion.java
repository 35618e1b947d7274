package companions;

/**
 * The companion object of Reply; its getters stay on Reply itself.
 */
public final class ReplyCompanion {
}
