package com.wiyun.engine.utils;

import java.lang.reflect.Method;

/**
 * Stand-in for the engine: a call of a named public method, such as "selectLevel(int)", on a
 * target with fixed arguments.
 */
public class TargetSelector {

	Object target;
	String name;
	Object[] args;

	public TargetSelector(Object target, String selector, Object[] args) {
		this.target = target;
		this.name = selector.split("\\(")[0];
		this.args = args == null ? new Object[0] : args;
	}

	public void invoke() {
		for (Method method : target.getClass().getMethods()) {
			if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
				try {
					method.invoke(target, args);
					return;
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(name, e);
				}
			}
		}
		throw new IllegalArgumentException("no method " + name + " on " + target);
	}
}
