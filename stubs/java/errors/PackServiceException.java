// Stand-in for Play Asset Delivery's service exception (readable name).
package errors;

public class PackServiceException extends Exception {

    public PackServiceException(String message) {
        super(message);
    }
}
