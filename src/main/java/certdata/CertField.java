package certdata;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;

/**
 * One field of a certificate body, held as the ASN.1 value it encodes to.
 */
public class CertField extends ASN1Object {

	public final ASN1Encodable value;

	public CertField( ASN1Encodable value ) {
		this.value = value;
	}

	@Override
	public ASN1Primitive toASN1Primitive() {
		return value.toASN1Primitive();
	}
}
