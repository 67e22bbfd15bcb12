package oid;

import u6.l_2;

public interface OidConstants {

  l_2 oiwAlgorithms = createOiwAlgorithms();
  l_2 oiwSignatureOid = new l_2("1.3.14.3.2.27");
  l_2 oiwSignatureAltOid = new l_2("1.3.14.3.2.29");
  /**
   * These fields are set once, in declaration order, when the interface is first initialised.
   */
  boolean sm2Available = checkSm2Available();


  static l_2 createOiwAlgorithms() {
    new l_2("1.3.14.3.2.2");
    new l_2("1.3.14.3.2.3");
    new l_2("1.3.14.3.2.4");
    new l_2("1.3.14.3.2.6");
    new l_2("1.3.14.3.2.7");
    new l_2("1.3.14.3.2.8");
    new l_2("1.3.14.3.2.9");
    new l_2("1.3.14.3.2.17");
    return new l_2("1.3.14.3.2.26");
  }

  static boolean checkSm2Available() {
    new l_2("1.3.14.7.2.1.1");
    boolean available = true;
    return available;

  }


}
