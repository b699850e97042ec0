package unnamed;

/** Stand-in for the message runtime's parser type. */
public interface WT<M> {
}
