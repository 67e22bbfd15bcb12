package certificate;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509v3CertificateBuilder;

import java.math.BigInteger;
import java.security.PublicKey;
import java.util.Date;

public class CertificateInfo extends X509v3CertificateBuilder {

	public CertificateInfo( X500Name issuer, BigInteger serial,
			Date notBefore, Date notAfter,
			X500Name subject, PublicKey pubKey) {

		// The key is handed on only as its encoded bytes, turned into a SubjectPublicKeyInfo by
		// SubjectPublicKeyInfo.getInstance.
		super(issuer,
				serial,
				notBefore,
				notAfter,
				subject,
				SubjectPublicKeyInfo.getInstance(pubKey.getEncoded()));
	}
}
