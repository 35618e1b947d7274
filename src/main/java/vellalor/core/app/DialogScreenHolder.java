package vellalor.core.app;

/**
 * Keeps a screen for the dialogs it opens (kind a, screen b): the dalmevia discard dialog reads
 * its screen back from b after being recreated.
 */
public final class DialogScreenHolder {
    public final Object b;
    public final int a;

    public DialogScreenHolder(Object target, int kind) {
        this.b = target;
        this.a = kind;
    }
}
