/*
 * Runnable base for save jobs; run only calls execute, and subclasses report through callback,
 * which may be null.
 */
package save;

public abstract class SaveTask implements Runnable {
    public final DraftSaveRequest callback;

    public abstract void execute();

    public SaveTask(DraftSaveRequest draftSaveRequest) {
        this.callback = draftSaveRequest;
    }

    @Override // java.lang.Runnable
    public final void run() {
        execute();
    }
}
