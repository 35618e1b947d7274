package banner;

/**
 * The banner page a BannerViewModel works for.
 */
public interface BannerItemListener {
}
