package app.report;

import android.app.Activity;

import app.ContextHolder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Wraps an object so that selected calls are reported to ActivityTracker. The wrapped object still
 * receives every call.
 */
public final class ActivityLifecycleProxy implements InvocationHandler {

    public final ContextHolder holder;
    public final Object target;

    public ActivityLifecycleProxy(ContextHolder holder, Object target) {
        this.holder = holder;
        this.target = target;
    }

    /** Reports activity pause and idle calls to the tracker before forwarding every call to the target. */
    @Override
    public final Object invoke(final Object proxy, final Method method, final Object[] args)
            throws IllegalAccessException, InvocationTargetException {
        String name = method.getName();
        // Reports only while the held context is an Activity. Method names match regardless of
        // case.
        if (holder.context instanceof Activity) {
            if (name.equalsIgnoreCase("activityPaused")) {
                Activity activity = (Activity) holder.context;
                ActivityTracker.onPaused(activity, activity.getLocalClassName(), true);
            } else if (name.equalsIgnoreCase("activityIdle")) {
                Activity activity = (Activity) holder.context;
                ActivityTracker.onIdle(activity.getLocalClassName(), true);
            }
        }
        // This runs after the tracker call, so the report is made even if the target throws. Such
        // exceptions reach the caller unwrapped.
        final Object result;
        try {
            result = method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw ActivityLifecycleProxy.<RuntimeException>rethrow(e.getCause());
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable t) throws T {
        throw (T) t;
    }

}
