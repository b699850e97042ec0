package unnamed;

/** Stand-in for the message runtime's builder base: it starts from the default instance. */
public abstract class a<M, B> implements OT {
    protected final M defaultInstance;

    protected a(M defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
