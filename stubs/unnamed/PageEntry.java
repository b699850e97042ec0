package unnamed;

/** Stand-in for the message type of PageBundle's entries. */
public final class PageEntry {
}
