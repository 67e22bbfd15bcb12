/*
 * Holds any ASN.1 value as a certificate field, encoding exactly as that value.
 */
package app.cert;

import org.bouncycastle.asn1.ASN1Encodable;

import certdata.CertField;

public class CertAttribute extends CertField {

	public CertAttribute( ASN1Encodable value ) {
		super( value );
	}
}
