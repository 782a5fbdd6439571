/*
 * Runs Runnables on a shared, lazily created thread pool, or on the main thread through a Handler
 * bound to the main Looper. Delayed background work waits on the main Looper and is then submitted
 * to the pool, so both paths share mHandler. setThreadName changes the prefix given to pool
 * threads created afterwards and returns the instance for chaining.
 */
package com.hh.hhlib.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileFilter;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * 异步任务执行助手
 */
public class ThreadPoolUtil {

    /**
     * The core size is the sysfs core count and the maximum is unbounded. SynchronousQueue holds
     * no tasks, so each submit goes to an idle thread or starts a new one. Threads beyond the core
     * size end after 60 idle seconds.
     */
    private final ExecutorService mExecutorService = new ThreadPoolExecutor(
            getNumCpuCores(),
            Integer.MAX_VALUE,
            60, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(),
            new ThreadFactory() {
                AtomicInteger atomicInteger = new AtomicInteger(0);

                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r);
                    // threadName is read when each thread is created, e.g. prefix "io" gives io0,
                    // io1 and so on; renaming affects only later threads.
                    thread.setName(threadName + atomicInteger.getAndIncrement());
                    // Daemon threads do not keep the process's JVM alive when only they remain.
                    thread.setDaemon(true);
                    return thread;
                }
            });
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String threadName = "";

    private ThreadPoolUtil() {
    }

    /**
     * 获取手机所有（包括每个）CPU个数
     *
     * @return int
     */
    public static int getCPUCoreNum() {
        // Uses the JVM's count of available processors, which can differ from the sysfs count in
        // getNumCpuCores.
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * 使用单例模式
     */
    private static volatile ThreadPoolUtil sInstance;

    /**
     * 获取ThreadPoolUtil
     *
     * @return ThreadPoolUtil
     */
    public static ThreadPoolUtil getInstance() {
        if (sInstance == null) {
            synchronized (ThreadPoolUtil.class) {
                if (sInstance == null) {
                    sInstance = new ThreadPoolUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取手机CPU核心数量
     */
    public static int getNumCpuCores() {
        class CpuFilter implements FileFilter {
            @Override
            public boolean accept(File pathname) {
                // Check if filename is "cpu", followed by one or more digits
                if (Pattern.matches("cpu[0-9]+", pathname.getName())) {
                    return true;
                }
                return false;
            }
        }

        // listFiles returns null when the directory can't be read; the resulting
        // NullPointerException is caught and the method returns 1.
        try {
            // Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");
            // Filter to only list the devices we care about
            File[] files = dir.listFiles(new CpuFilter());
            // Return the number of cores (virtual CPU devices)
            return files.length;
        } catch (Exception e) {
            // Log exception
            Log.e("HHLog", "Failed to count number of cores, defaulting to 1", e);
            // Default to return 1 core
            return 1;
        }
    }

    public void doBackTask(Runnable runnable) {
        if (runnable != null) {
            // submit wraps the task in a discarded Future, so an exception thrown by the runnable
            // is stored there and not reported.
            mExecutorService.submit(runnable);
        }
    }

    public void doBackTaskDelay(final Runnable runnable, long delayInMillis) {
        if (runnable != null) {
            // Negative delays are clamped to 0, e.g. -500 runs as soon as the main Looper
            // processes the message.
            long validDelayMillis = delayInMillis < 0 ? 0 : delayInMillis;
            // The delay is timed on the main Looper, so a busy main thread postpones the
            // submission as well.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mExecutorService.submit(runnable);
                }
            }, validDelayMillis);
        }
    }

    public Handler getHandler() {
        return mHandler;
    }

    public String getThreadName() {
        return threadName;
    }

    public void postTaskInMain(Runnable runnable) {
        if (runnable != null) {
            // Runs later on the main thread even when called from it, since post queues rather
            // than executing immediately.
            mHandler.post(runnable);
        }
    }

    public ThreadPoolUtil setThreadName(String threadName) {
        this.threadName = threadName;
        // Returning this allows chaining, e.g. getInstance().setThreadName("io").doBackTask(task).
        return this;
    }
}
