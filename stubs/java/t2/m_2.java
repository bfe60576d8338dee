// Stand-in for the Facebook SDK's FacebookCallback (shrunk name).
package t2;

public interface m_2<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(o_2 error);
}
