/*
 * Picks the executor factory once, when the class loads: if android.os.Build can be loaded, the
 * shared instance returns executors that post each task to a Handler on the main looper; otherwise
 * createExecutor returns a new cached thread pool. Callers read instance and call createExecutor.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExecutorProvider {
    public static final ExecutorProvider instance;

    public Executor createExecutor() {
        // Each call builds a separate new pool.
        return Executors.newCachedThreadPool();
    }

    public static final class MainThreadExecutorProvider extends ExecutorProvider {
        public static final class MainThreadExecutor implements Executor {
            public final Handler mainHandler = new Handler(Looper.getMainLooper());

            @Override
            public final void execute(Runnable runnable) {
                // The task runs later on the main thread, after tasks posted before it; execute
                // returns at once.
                mainHandler.post(runnable);
            }
        }

        @Override
        public final Executor createExecutor() {
            return new MainThreadExecutor();
        }
    }

    static {
        ExecutorProvider provider;

        // 能加载 android.os.Build 时（运行在 Android 上）使用主线程执行器，否则使用线程池
        try {
            Class.forName("android.os.Build");
            provider = new MainThreadExecutorProvider();
        } catch (ClassNotFoundException exc) {
            provider = new ExecutorProvider();
        }
        instance = provider;
    }
}
