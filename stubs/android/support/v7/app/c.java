// Stand-in for the support library's activity.
package android.support.v7.app;

public class c extends android.app.Activity {
}
