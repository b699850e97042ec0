package unnamed;

/** Stand-in for the generated switch map: operation code minus 1 to PageBundle's case. */
public final class Kfa {
    public static final int[] a = {6, 7, 3, 1, 2, 4, 5};
}
