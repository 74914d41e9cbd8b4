/*
 * Static holder for a reference to the top activity. Both the field and the referent returned by
 * get() can be null, so callers check both.
 */
package lifecycle;

import android.app.Activity;

import java.lang.ref.Reference;

/**
 * The activity on top, for float windows opened from a context that is not an activity. Null
 * while nothing records one; TestActivity opens its window from itself.
 */
public class ActivityTracker {
    public static Reference<Activity> topActivity;
}
