package unnamed;

/** Stand-in for the message runtime's marker type of messages and their builders. */
public interface OT {
}
