package fonts;

import android.os.Process;

public final class PriorityThread extends Thread
{
    public final int priority;

    /**
     * Creates a thread according to the given priority.
     * @param r  Runnable job to be executed in thread.
     * @param name  Thread name.
     * @param priority  Thread priority.
     */
    public PriorityThread(Runnable r, String name, int priority)
    {
        super(r, name);
        this.priority = priority;
    }

    @Override
    public final void run()
    {
        // setThreadPriority affects the calling thread, so it must run here rather than in the
        // constructor, which runs on the creator's thread.
        Process.setThreadPriority(priority);
        super.run();
    }
}
