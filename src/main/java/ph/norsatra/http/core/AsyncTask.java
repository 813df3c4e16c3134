/*
 * Runs doInBackground inside a FutureTask on a chosen executor, then posts onPostExecute to the
 * main looper once the work finishes. onPreExecute runs synchronously before the task is queued.
 * The default executor keeps a queue and starts the next entry only when release is called,
 * handing each one to the shared cached thread pool.
 */
package ph.norsatra.http.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * The app's own background task: doInBackground runs on the executor given, onPreExecute on the
 * caller's thread and onPostExecute on the main thread.
 */
public abstract class AsyncTask<Params, Progress, Result> {
	public static final ExecutorService THREAD_POOL_EXECUTOR = Executors.newCachedThreadPool();
	/** Runs the tasks handed to it one after another. */
	public static final Executor TASK_EXECUTOR = new SerialExecutor();
	/**
	 * execute uses this serial queue, while runOnExecutor and executeOnExecutor accept any
	 * executor.
	 */
	public static final Executor DEFAULT_EXECUTOR = TASK_EXECUTOR;

	private final ParamsCallable<Params, Result> worker = new ParamsCallable<Params, Result>() {
		@Override
		public Result call() throws Exception {
			return doInBackground(params);
		}
	};

	protected abstract Result doInBackground(Params... params);

	protected void onPreExecute() {
	}

	protected void onPostExecute(Result result) {
	}

	public final AsyncTask<Params, Progress, Result> execute(Params... params) {
		return executeOnExecutor(DEFAULT_EXECUTOR, params);
	}

	public final AsyncTask<Params, Progress, Result> runOnExecutor(Executor exec, Params... params) {
		return executeOnExecutor(exec, params);
	}

	public final AsyncTask<Params, Progress, Result> executeOnExecutor(Executor exec, Params... params) {
		onPreExecute();
		// The params are stored on the one worker callable before queuing, and doInBackground
		// receives them from there.
		worker.params = params;
		exec.execute(new FutureTask<Result>(worker) {
			@Override
			protected void done() {
				final Result result;
				try {
					result = get();
				} catch (Exception e) {
					throw new RuntimeException("An error occurred while executing doInBackground()", e);
				}
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						onPostExecute(result);
					}
				});
			}
		});
		return this;
	}

	private static class SerialExecutor implements Executor, Releaser {
		final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();
		Runnable active;

		@Override
		public synchronized void execute(Runnable r) {
			tasks.offer(new ReleasingRunnable(this, r));
			// A new task starts at once only when none is active; otherwise it waits in the queue.
			if (active == null) {
				release();
			}
		}

		@Override
		public synchronized void release() {
			// Takes the next queued task, or clears active when the queue is empty so that the
			// next execute starts right away.
			if ((active = tasks.poll()) != null) {
				THREAD_POOL_EXECUTOR.execute(active);
			}
		}
	}
}
