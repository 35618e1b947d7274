package safemap;

/**
 * An ExternalIterator with its direction: 0 walks along next links, any other value along
 * previous links.
 */
public final class DirectionalIterator extends ExternalIterator {
    public final int direction;

    public DirectionalIterator(Entry start, Entry expectedEnd, int direction) {
        super(start, expectedEnd);
        this.direction = direction;
    }
}
