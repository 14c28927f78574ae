/*
 * Looks up a public method by name and by the runtime classes of the arguments, then hands the
 * call to InvokeTask to run in the background.
 */
package com.minelor.kings_empire.utils.reflect;

import java.lang.reflect.Method;

public final class ReflectUtil {
	public static void invoke(Object target, String method, Object ... params) {
		Method m;
		Class[] cls;
		try {
			if (params.length != 0) {
				cls = new Class[params.length];
				for (int i = 0; i < params.length; i++) {
					// Each argument's exact runtime class is used, so an Integer argument does not
					// match an int parameter; a null argument throws and is only printed.
					cls[i] = params[i].getClass();
				}
				m = target.getClass().getMethod(method, cls);
			} else {
				m = target.getClass().getMethod(method);
			}
			// Task parameters: target, method, then the call's arguments.
			Object[] taskParams = new Object[params.length + 2];
			taskParams[0] = target;
			taskParams[1] = m;
			System.arraycopy(params, 0, taskParams, 2, params.length);
			new InvokeTask().execute(taskParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
