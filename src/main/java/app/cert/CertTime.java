/*
 * Holds an ASN.1 time value, such as a validity bound, as a certificate field.
 */
package app.cert;

import org.bouncycastle.asn1.ASN1Encodable;

import certdata.CertField;

public class CertTime extends CertField {

	public CertTime( ASN1Encodable value ) {
		super( value );
	}
}
