package com.cyvevel.ThumbnailLoader;

import java.util.LinkedList;

/**
 * Single shared queue of image downloads. The threads it holds run one at a time, in order of
 * arrival.
 */
public class HTTPQueue
{
	private static HTTPQueue sInstance = null;

	private final LinkedList<HTTPThread> queue = new LinkedList<HTTPThread>();
	private HTTPThread running = null;

	private HTTPQueue()
	{
	}

	public static synchronized HTTPQueue getInstance()
	{
		if (sInstance == null)
			sInstance = new HTTPQueue();
		return sInstance;
	}

	/**
	 * The priority is not used: every download waits its turn.
	 */
	public synchronized void enqueue(HTTPThread thread, int priority)
	{
		queue.add(thread);
		runNext();
	}

	/**
	 * Withdraws a thread that has not started yet. A running one finishes.
	 */
	public synchronized void dequeue(HTTPThread thread)
	{
		queue.remove(thread);
	}

	/**
	 * Called by a thread when its download is over, so that the next one starts.
	 */
	synchronized void finished(HTTPThread thread)
	{
		if (running == thread)
			running = null;
		runNext();
	}

	private void runNext()
	{
		if (running == null && !queue.isEmpty())
		{
			running = queue.removeFirst();
			running.start();
		}
	}
}
