package unnamed;

import java.util.ArrayList;

/** Stand-in for the message runtime's list of a repeated field. */
public class lT<E> extends ArrayList<E> {
}
