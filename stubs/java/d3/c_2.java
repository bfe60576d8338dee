// Stand-in for the Facebook SDK's ModelManager (shrunk name): only its task record. No job reaches it.
package d3;

import java.io.File;

public final class c_2 {
    public static final class b_2 {
        public String a;
        public String c;
        public int d;
        public File f;
        public d3.b_2 g;
        public Runnable h;
    }
}
