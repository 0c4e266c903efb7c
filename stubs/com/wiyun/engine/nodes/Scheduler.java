package com.wiyun.engine.nodes;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine: the timers that the Director's frame loop fires.
 */
public class Scheduler {

	static final Scheduler instance = new Scheduler();
	final List<Timer> timers = new ArrayList<Timer>();

	public static Scheduler getInstance() {
		return instance;
	}

	public void schedule(Timer timer) {
		if (!timers.contains(timer)) {
			timer.elapsed = 0;
			timers.add(timer);
		}
	}

	public void unschedule(Timer timer) {
		timers.remove(timer);
	}

	void tick(float dt) {
		for (Timer timer : new ArrayList<Timer>(timers)) {
			timer.tick(dt);
		}
	}
}
