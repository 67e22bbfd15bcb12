// Stands in for the retry options of the outside device-identifier service, which cannot be had.
package retry;

public final class RetryOptions {
  public final int attempts;

  public RetryOptions(final int attempts) {
    this.attempts = attempts;
  }
}
