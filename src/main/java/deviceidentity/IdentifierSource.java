/*
 * Supplies the three device identifiers; implementations may return null for any that is
 * unavailable.
 */
package deviceidentity;

public interface IdentifierSource {
  String getOaid();

  String getVaid();

  String getAaid();
}
