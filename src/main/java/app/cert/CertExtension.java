/*
 * Wraps one X.509 extension as a certificate field, and reads its critical flag back by reparsing
 * the held value as an Extension.
 */
package app.cert;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.Extension;

import certdata.CertField;

public class CertExtension extends CertField {

	public static final ASN1ObjectIdentifier ALT_NAME = Extension.subjectAlternativeName;

	public CertExtension( Extension value ) {
		super( value );
	}

	public boolean isCritical() {
		return Extension.getInstance( value ).isCritical();
	}
}
