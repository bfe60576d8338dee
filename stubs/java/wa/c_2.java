// Stand-in for Kotlin's Random (shrunk name); the default instance draws from SecureRandom.
package wa;

import java.security.SecureRandom;

public abstract class c_2 {
    public static final a_2 a = new a_2();

    /** A uniform int in [0, until). */
    public abstract int c(int until);

    public static final class a_2 extends c_2 {
        private final SecureRandom random = new SecureRandom();

        @Override
        public int c(int until) {
            return random.nextInt(until);
        }
    }
}
