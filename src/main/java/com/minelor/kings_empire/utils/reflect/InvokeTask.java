/*
 * Runs a reflective method call on an AsyncTask background thread and returns its result.
 */
package com.minelor.kings_empire.utils.reflect;

import android.os.AsyncTask;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class InvokeTask extends AsyncTask {
	@Override
	protected final Object doInBackground(Object... params) {
		Object target = params[0];
		Method method = (Method)params[1];
		// Parameters are target, Method, then arguments, so at least two are required; the rest
		// form the argument array.
		Object[] args = new Object[params.length - 2];
		Object obj = null;
		try {
			if (args.length > 0) {
				System.arraycopy(params, 2, args, 0, args.length);
				obj = method.invoke(target, args);
			} else {
				obj = method.invoke(target);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		// Null when the method returns void or when invocation failed and its stack trace was
		// printed.
		return obj;
	}
}
