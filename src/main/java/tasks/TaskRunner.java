package tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

/**
 * Runs work off the main thread, one task at a time in the order given.
 */
public final class TaskRunner {
    /** The background queue. */
    public static final int BACKGROUND = 0;

    private static final ExecutorService background = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "TaskRunner");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static <T> Future<T> execute(Callable<T> task) {
        return background.submit(task);
    }

    /** Runs the task on the given queue; BACKGROUND is the only one. */
    public static void run(Runnable task, int queue) {
        background.execute(task);
    }
}
