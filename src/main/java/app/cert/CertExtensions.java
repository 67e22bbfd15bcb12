package app.cert;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.Extensions;

import certdata.CertField;

public class CertExtensions extends CertField {

	public CertExtensions( Extensions value ) {
		super( value );
	}

	/**
	 * The extension under the given identifier, or null when there is none.
	 */
	public CertExtension getExtension( ASN1ObjectIdentifier oid ) {
		Extension extension = Extensions.getInstance( value ).getExtension( oid );
		return extension == null ? null : new CertExtension( extension );
	}
}
