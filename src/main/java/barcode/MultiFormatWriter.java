/*
 * Sends an encode request to a format-specific writer. encode picks a writer from the
 * BarcodeFormat, builds a new one on every call and passes every argument on unchanged. The
 * sizing, hint handling and failures therefore all come from that writer, and no state is kept
 * between calls.
 */
package barcode;

import app.aztec.AztecWriter;
import app.datamatrix.DataMatrixWriter;
import app.matrix.BitMatrix;
import app.oned.CodabarWriter;
import app.oned.Code128Writer;
import app.oned.Code39Writer;
import app.oned.Code93Writer;
import app.oned.EAN13Writer;
import app.oned.EAN8Writer;
import app.oned.ITFWriter;
import app.oned.UPCAWriter;
import app.oned.UPCEWriter;
import app.pdf417.PDF417Writer;
import app.qrcode.QRCodeWriter;

import java.util.Map;

public final class MultiFormatWriter implements Writer {

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints)
            throws WriterException2 {
        Writer writer;
        // A null format throws NullPointerException from the enum switch before any writer is
        // chosen.
        switch (format) {
            case EAN_8:
                writer = new EAN8Writer();
                break;
            case UPC_E:
                writer = new UPCEWriter();
                break;
            case EAN_13:
                writer = new EAN13Writer();
                break;
            case UPC_A:
                writer = new UPCAWriter();
                break;
            case QR_CODE:
                writer = new QRCodeWriter();
                break;
            case CODE_39:
                writer = new Code39Writer();
                break;
            case CODE_93:
                writer = new Code93Writer();
                break;
            case CODE_128:
                writer = new Code128Writer();
                break;
            case ITF:
                writer = new ITFWriter();
                break;
            case PDF_417:
                writer = new PDF417Writer();
                break;
            case CODABAR:
                writer = new CodabarWriter();
                break;
            case DATA_MATRIX:
                writer = new DataMatrixWriter();
                break;
            case AZTEC:
                writer = new AztecWriter();
                break;
            // Any format that is not among the thirteen cases above ends here, before any encoding
            // work starts.
            default:
                throw new IllegalArgumentException("No encoder available for format " + format);
        }
        // The format is passed on as well as used for the choice, and the writer's result or
        // exception is returned or propagated as it is.
        return writer.encode(contents, format, width, height, hints);
    }

}
