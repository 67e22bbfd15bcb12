/*
 * Holds a signature algorithm identifier value as a certificate field.
 */
package app.cert;

import org.bouncycastle.asn1.ASN1Encodable;

import certdata.CertField;

public class SignatureField extends CertField {

	public SignatureField( ASN1Encodable value ) {
		super( value );
	}
}
