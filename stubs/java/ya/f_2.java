// Stand-in for Kotlin's IntRange (shrunk name): first..last inclusive.
package ya;

public final class f_2 {
    public final int a, b;

    public f_2(int first, int last) {
        this.a = first;
        this.b = last;
    }
}
