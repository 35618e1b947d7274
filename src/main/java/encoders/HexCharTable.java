package encoders;

public final class HexCharTable {
    /**
     * Hex digits by value, as BouncyCastle's hex encoder writes them.
     */
    public static final char[] hexChars = "0123456789abcdef".toCharArray();

    private HexCharTable() {
    }
}
