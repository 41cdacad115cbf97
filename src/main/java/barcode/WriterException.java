/*
 * Abstract checked base for writer errors. Its constructor is package-private, so only classes in
 * the same package extend it, and subclasses read the shared test-run flag.
 */
package barcode;

public abstract class WriterException extends Exception {
    protected static final boolean inTestRun = System.getProperty("surefire.test.class.path") != null;

    protected static final StackTraceElement[] NO_STACK_TRACE = new StackTraceElement[0];

    WriterException() {
    }

    // No stack trace is recorded for these exceptions.
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }

}
