// Stand-in for the bundled coroutine library's send channel type that ColorPaletteDataObserver holds.
package h2;

/** The receiving end a palette-data lambda is built on. */
public interface SendChannel {
}
