// Stand-in for the Facebook SDK's CrashShieldHandler (readable name): delegates to the shrunk one, n3.a_2, so both
// share one set of disabled classes.
package app.guard;

public final class ReflectionGuard {

    public static boolean isDisabled(Class<?> c) {
        return n3.a_2.b(c);
    }

    public static void logFailure(Class<?> c, Throwable t) {
        n3.a_2.a(c, t);
    }

    public static void handleThrowable(Class<?> c, Throwable t) {
        n3.a_2.a(c, t);
    }
}
