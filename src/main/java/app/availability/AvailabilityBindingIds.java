package app.availability;

/** Resource ids of R, under the names this package reads. */
public final class AvailabilityBindingIds {
  private AvailabilityBindingIds() {}

  public static final int layoutAvailabilitySignet = com.velvevex.mobile.app.R.layout.layout_availability_signet;
}
