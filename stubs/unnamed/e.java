package unnamed;

/** Stand-in for the message runtime's operation codes: called members only. */
public final class e {
    /** Asks a message for its parser. */
    public static final int g = 7;
}
