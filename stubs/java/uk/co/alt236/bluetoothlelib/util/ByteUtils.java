/*
 * Stand-in for ByteUtils of the uk.co.alt236 Bluetooth LE library (not served by Maven Central),
 * with only the member this app calls.
 */
package uk.co.alt236.bluetoothlelib.util;

public class ByteUtils {

    /**
     * Formats bytes as upper-case two-digit hex in brackets, e.g. "[22, FF, FF, FF, FF, 2B]".
     */
    public static String byteArrayToHexString(byte[] array) {
        StringBuilder sb = new StringBuilder("[");
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(String.format("%02X", array[i] & 0xff));
            }
        }
        return sb.append(']').toString();
    }
}
