package certificate;

import certgen.CertificateBuilder;
import keyinfo.KeyInfos;
import x500.CertField;

import java.math.BigInteger;
import java.security.PublicKey;
import java.util.Date;

public class CertificateInfo extends CertificateBuilder {

	public CertificateInfo( CertField issuer, BigInteger serial,
			Date notBefore, Date notAfter,
			CertField subject, PublicKey pubKey) {

		// The key is handed on only as its encoded bytes, turned into a KeyInfos value by
		// KeyInfos.fromEncoded.
		super(issuer,
				serial,
				notBefore,
				notAfter,
				subject,
				KeyInfos.fromEncoded(pubKey.getEncoded()));
	}
}
