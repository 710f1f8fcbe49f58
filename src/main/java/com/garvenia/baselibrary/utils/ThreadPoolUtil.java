/*
 * Runs background tasks on one static ThreadPoolExecutor shared by the whole process, created when
 * the class loads and stopped only by shutdown or shutdownNow. New tasks go to five core threads
 * first, then wait in a ten-slot queue, then start extra threads up to 200. Past that, the
 * rejection handler takes over.
 */
package com.garvenia.baselibrary.utils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @Description: 线程池常用方法
 */
public class ThreadPoolUtil {


  /**
   * CORE_POOL_SIZE:核心线程数  MAX_POOL_SIZE：最大线程数 KEEP_ALIVE_TIME：空闲时间
   */
  private static int CORE_POOL_SIZE = 5;
  private static int MAX_POOL_SIZE = 200;
  /**
   * The executor reads this as seconds, so idle non-core threads wait about 83 minutes before
   * ending.
   */
  private static int KEEP_ALIVE_TIME = 5000;

  /**
   *
   * 存储未执行任务的队列
   * 参数值为 队列容量
   */
  private static BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(10);

  /*
   *任务被拒绝时触发，线程池未关闭则在提交任务的线程中直接执行该任务
   */
  private static RejectedExecutionHandler mRejectedExecutionHandler = new RejectedExecutionHandler() {
    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
      // When the pool and queue are full, the task runs synchronously on the submitting thread;
      // after shutdown it is silently dropped.
      if (!executor.isShutdown()) {
        r.run();
      }
    }
  };

  /**
   *
   * 重写创建线程的方法
   */
  private static ThreadFactory threadFactory = new ThreadFactory() {
    private final AtomicInteger counter = new AtomicInteger();

    @Override
    public Thread newThread(Runnable r) {
      // The counter starts at 0, giving names "ThreadPool thread:0", "ThreadPool thread:1" and so
      // on.
      return new Thread(r,"ThreadPool thread:" + String.valueOf(counter.getAndIncrement()));
    }
  };

  /**
   * 创建线程池
   */
  private static ExecutorService mExecutorService = new ThreadPoolExecutor(
      CORE_POOL_SIZE,MAX_POOL_SIZE,
      KEEP_ALIVE_TIME,TimeUnit.SECONDS,
      workQueue,threadFactory,mRejectedExecutionHandler);


  private ThreadPoolUtil() { }

  /**
   * 执行任务
   *
   * @param r
   */
  public static void execute(Runnable r) {
    mExecutorService.execute(r);
  }

  /**
   * 任务提交：不执行任何操作
   *
   * @param r
   */
  @Deprecated
  public static void submit(Runnable r){

  }

  /**
   * 关闭线程池，已排队+正在执行 的任务继续完成
   */
  public static void shutdown() {
    mExecutorService.shutdown();
  }

  /**
   * 关闭线程 不执行排队的任务
   */
  public static void shutdownNow() {
    mExecutorService.shutdownNow();
  }
}
