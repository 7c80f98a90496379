package com.lorsalin.common;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Base of the game's activities: it holds their components and runs tasks once it is resumed.
 */
public abstract class ActivityBase extends Cocos2dxActivity {
	/**
	 * Set in onCreate to the latest created activity; only that same activity's onDestroy clears
	 * it.
	 */
	private static ActivityBase context;

	protected ComponentManager componManager = new ComponentManager();
	private boolean resumed = false;
	/**
	 * Held while not resumed, then run in the order added at the next onResume.
	 */
	private final List<Runnable> resumedTasks = new ArrayList<Runnable>();

	/**
	 * The running activity, or null once it has been destroyed.
	 */
	public static ActivityBase getContext() {
		return context;
	}

	public ComponentManager getComponentManager() {
		return componManager;
	}

	protected abstract void setComponents();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Called after context is set, so components made here can already reach getContext().
		setComponents();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set before draining, so a task that calls runOnResumed runs at once instead of adding to
		// the list being iterated.
		resumed = true;
		for (Runnable task : resumedTasks) {
			task.run();
		}
		resumedTasks.clear();
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A newer activity may already own context; clear it only while it is still this one.
		if (context == this) {
			context = null;
		}
	}

	/**
	 * Runs the task on the UI thread now when resumed, else keeps it for the next onResume.
	 */
	public void runOnResumed(Runnable task) {
		if (resumed) {
			runOnUiThread(task);
		} else {
			resumedTasks.add(task);
		}
	}
}
