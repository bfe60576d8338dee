// Stand-in for FirebaseApp (shrunk name): the process's default app, made on first use (no init provider);
// see README.
package g8;

public final class f_2 {
    private static f_2 defaultApp;

    public final String name;

    private f_2(String name) {
        this.name = name;
    }

    public static synchronized f_2 d() {
        if (defaultApp == null) {
            defaultApp = new f_2("[DEFAULT]");
        }
        return defaultApp;
    }
}
