package palette;

/** The panel a colour popup reports favourite palette updates to (ColorPanel). */
public interface FavoritePaletteUpdateListener {
}
