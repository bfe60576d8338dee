// Stand-in for the Facebook SDK's LoginBehavior (shrunk name).
package s3;

public enum m_2 {
    /**
     * Only two of the SDK's LoginBehavior values exist here.
     */
    NATIVE_WITH_FALLBACK, WEB_ONLY
}
