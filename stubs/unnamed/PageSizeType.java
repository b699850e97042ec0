package unnamed;

import com.google.protobuf.Internal;

/** Stand-in for the enum type of PageBundle's page size: called members only. */
public enum PageSizeType {
    ;

    /** Tells whether a number is one of this enum's values. */
    public static Internal.EnumVerifier internalGetVerifier() {
        return number -> number >= 0 && number < values().length;
    }
}
