// Stand-in for the Facebook SDK's DefaultAudience (shrunk name).
package s3;

public enum d_2 {
    NONE, ONLY_ME, FRIENDS, EVERYONE
}
