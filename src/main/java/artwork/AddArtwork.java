package artwork;

/**
 * The post screen's add-artwork listener slot (BasePostFragment.addArworkListener). Nothing hands
 * one in yet, so it declares no members.
 */
public interface AddArtwork {
}
