// Stand-in for the Facebook SDK's MTensor (shrunk name): a float array of a given shape.
package d3;

public final class a_2 {
    public final int[] shape;
    public final float[] c;

    public a_2(int[] shape) {
        this.shape = shape;
        int size = 1;
        for (int n : shape) size *= n;
        this.c = new float[size];
    }
}
