package companions;

/**
 * The companion object of Collection; the Url constants stay on Collection itself.
 */
public final class CollectionCompanion {
}
