/*
 * Hands out one process-wide ExecutorFactory, which by default builds single-thread pools whose
 * idle thread times out. The field is volatile, so any thread calling getFactory sees the latest
 * value written. Only the default instance is ever assigned in this class.
 */
package app.exec;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorProvider {

    private static final ExecutorFactory DEFAULT_FACTORY = new DefaultExecutorFactory();
    private static volatile ExecutorFactory factory = DEFAULT_FACTORY;

    public static ExecutorFactory getFactory() {
        return factory;
    }

    private static class DefaultExecutorFactory implements ExecutorFactory {
        @Override
        public ExecutorService newExecutor(ThreadFactory threadFactory, ExecutorConfig config) {
            // With one thread and an unbounded queue, tasks run one at a time in the order they
            // were submitted.
            return createFixedPool(1, threadFactory, config);
        }

        public ExecutorService createFixedPool(
                int numThreads,
                ThreadFactory threadFactory,
                ExecutorConfig config
        ) {
            // Core and maximum sizes are equal, so the pool never grows past numThreads. The
            // LinkedBlockingQueue has no capacity bound, so extra tasks wait in the queue and are
            // not rejected.
            ThreadPoolExecutor executor =
                    new ThreadPoolExecutor(
                            numThreads,
                            numThreads,
                            60,
                            TimeUnit.SECONDS,
                            new LinkedBlockingQueue<>(),
                            threadFactory
                    );
            // Idle core threads are released after the keep-alive time
            executor.allowCoreThreadTimeOut(true);
            // The wrapper hides the ThreadPoolExecutor, so callers cannot cast it back to change
            // its sizes or timeout.
            return Executors.unconfigurableExecutorService(executor);
        }
    }
}
