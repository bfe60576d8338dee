// Stand-in for the Facebook SDK's LoginTargetApp (shrunk name).
package s3;

public enum w_2 {
    FACEBOOK("facebook"), INSTAGRAM("instagram");

    public final String a;

    w_2(String name) {
        this.a = name;
    }
}
