package app.ads.ui;

public  class ThreadPoolHolder {
    private static ThreadPool threadPool;
    private static Object lock =new Object();
    public static ThreadPool getThreadPool() {
        synchronized (lock) {
            if (threadPool == null) {
                threadPool = new ThreadPool(5, 10, 3L);
            }
            return threadPool;
        }

    }
}
