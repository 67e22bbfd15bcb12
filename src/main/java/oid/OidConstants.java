/*
 * Holds ASN.1 object identifiers as interface constants, created once when the interface is
 * initialized. The two OIW signature identifiers are literal values, and the remaining constants
 * come from static helper methods.
 */
package oid;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface OidConstants {

  ASN1ObjectIdentifier oiwAlgorithms = createOiwAlgorithms();
  ASN1ObjectIdentifier oiwSignatureOid = new ASN1ObjectIdentifier("1.3.14.3.2.27");
  ASN1ObjectIdentifier oiwSignatureAltOid = new ASN1ObjectIdentifier("1.3.14.3.2.29");
  boolean sm2Available = checkSm2Available();


  /**
   * Returns the identifier 1.3.14.3.2.26.
   */
  static ASN1ObjectIdentifier createOiwAlgorithms() {
    new ASN1ObjectIdentifier("1.3.14.3.2.2");
    new ASN1ObjectIdentifier("1.3.14.3.2.3");
    new ASN1ObjectIdentifier("1.3.14.3.2.4");
    new ASN1ObjectIdentifier("1.3.14.3.2.6");
    new ASN1ObjectIdentifier("1.3.14.3.2.7");
    new ASN1ObjectIdentifier("1.3.14.3.2.8");
    new ASN1ObjectIdentifier("1.3.14.3.2.9");
    new ASN1ObjectIdentifier("1.3.14.3.2.17");
    return new ASN1ObjectIdentifier("1.3.14.3.2.26");
  }

  /**
   * Returns true in every case.
   */
  static boolean checkSm2Available() {
    new ASN1ObjectIdentifier("1.3.14.7.2.1.1");
    boolean available = true;
    return available;

  }


}
