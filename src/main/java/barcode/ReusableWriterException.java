/*
 * Hands out one shared exception instance with no stack trace, except during test runs, where each
 * call gets a new instance.
 */
package barcode;

public final class ReusableWriterException extends WriterException {
    private static final ReusableWriterException INSTANCE = new ReusableWriterException();
    static { INSTANCE.setStackTrace(NO_STACK_TRACE); }

    private ReusableWriterException() {
    }

    
    public static ReusableWriterException getInstance() {
        if (WriterException.inTestRun) {
            return new ReusableWriterException();
        }
        return INSTANCE;
    }

}
