/*
 * Wraps a 16-byte digest array; content equality goes through equalsContent, since the class keeps
 * Object identity equality.
 */
package norterex;

import java.util.Arrays;

public class Digest {

    public static final Digest ZERO = new Digest(new byte[] { 0,0,0,0, 0,0,0,0, 0,0,0,0, 0,0,0,0 });

    public static Digest of(byte [] bytes) {
        return new Digest(bytes);
    }

    public static boolean equalsContent(Digest a, Digest b) {
        return Arrays.equals(a.bytes, b.bytes);
    }

    private final byte[] bytes;

    private Digest(byte[] bytes) {
        // Any other length fails the check.
        Checks.check(bytes.length==16);
        this.bytes = bytes;
    }

    byte[] toBytes() {
        return bytes;
    }

}
