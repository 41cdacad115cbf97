/*
 * Contract for turning text into a BitMatrix of a requested format and size.
 */
package barcode;

import app.matrix.BitMatrix;

import java.util.Map;

public interface Writer {
    BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints)
            throws WriterException2;
}
