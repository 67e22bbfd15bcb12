package app.cert;

import org.bouncycastle.asn1.ASN1Sequence;

import certdata.CertField;

/**
 * The encoded to-be-signed body of a certificate.
 */
public class CertificateBody extends CertField {

	public CertificateBody( ASN1Sequence value ) {
		super( value );
	}

	public static CertificateBody of( ASN1Sequence sequence ) {
		return new CertificateBody( sequence );
	}
}
