/*
 * Picks the unit by comparing the count with powers of 1024 and prints the scaled value with two
 * decimals.
 */
package app.ads.ui;

import java.text.DecimalFormat;

/**
 * Formats a byte count for display (B, KB, MB, GB).
 */
public class FileSizeUtils {

    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            // For example, 1536 gives 1536 / 1024.0 = 1.5, shown as 1.50KB, while counts under
            // 1024 print whole, as 512B.
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
