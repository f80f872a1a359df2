package app.ads.ui;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A pool of worker threads for background jobs (core size, largest size, idle seconds before a spare thread ends).
 */
public class ThreadPool {

    private final ThreadPoolExecutor executor;

    public ThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
        // The queue is unbounded, so once core threads are busy tasks wait in it; threads beyond
        // corePoolSize never start.
        executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
