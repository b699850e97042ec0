package unnamed;

/** Stand-in for the message runtime's parser of one message type. */
public class b<M> implements WT<M> {
    protected final M defaultInstance;

    public b(M defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
