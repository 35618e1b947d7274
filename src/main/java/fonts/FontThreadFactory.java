package fonts;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

public final class FontThreadFactory implements ThreadFactory
{
    public final String name;
    public final int priority;

    /**
     * Constructs a factory for fonts threads.
     * The threads run with background priority, <code>Process.THREAD_PRIORITY_BACKGROUND</code>.
     */
    public FontThreadFactory()
    {
        name = "fonts-androidx";
        priority = Process.THREAD_PRIORITY_BACKGROUND;
    }

    @Override
    public final Thread newThread(Runnable r)
    {
        // Every thread gets the same name and background priority, and the priority takes effect
        // only once the thread starts running.
        return new PriorityThread(r, name, priority);
    }
}
