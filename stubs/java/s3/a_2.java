// Stand-in for the Facebook SDK's CodeChallengeMethod (shrunk name).
package s3;

public enum a_2 {
    S256, PLAIN
}
