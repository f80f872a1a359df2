package decoder;

/**
 * Stand-in for the builder's string decoder: a pass-through that hands each hidden string back
 * unchanged. Nothing is decoded.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String value) {
        return value;
    }
}
