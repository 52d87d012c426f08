package com.cyvevel.ThumbnailLoader;

import java.util.LinkedList;

/**
 * Single shared queue of image downloads. The threads it holds run one at a time, in order of
 * priority (a lower number first) and then in order of arrival.
 */
public class HTTPQueue
{
	private static HTTPQueue sInstance = null;

	private final LinkedList<HTTPThread> queue = new LinkedList<HTTPThread>();
	private final LinkedList<Integer> priorities = new LinkedList<Integer>();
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

	public synchronized void enqueue(HTTPThread thread, int priority)
	{
		int index = 0;
		while (index < priorities.size() && priorities.get(index) <= priority)
			index++;
		queue.add(index, thread);
		priorities.add(index, priority);
		runNext();
	}

	/**
	 * Withdraws a thread that has not started yet. A running one finishes.
	 */
	public synchronized void dequeue(HTTPThread thread)
	{
		int index = queue.indexOf(thread);
		if (index >= 0)
		{
			queue.remove(index);
			priorities.remove(index);
		}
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
			priorities.removeFirst();
			running.start();
		}
	}
}
