/*
 * Tests CertificateBuilder by filling every mandatory body field except the subject public key
 * info, then checking what build accepts or rejects. One test signs the built body with a fresh
 * RSA key, wraps it with the algorithm and signature into a certificate, parses it with
 * CertificateParser and verifies it. The others show that build throws IllegalStateException when
 * fields are missing, and that a critical subject alternative name lets the subject be empty while
 * key info stays required.
 */
package app.cert;

import static org.junit.Assert.*;

import certdata.CertField;
import certificate.CertificateParser;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.Extensions;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.operator.DefaultSignatureAlgorithmIdentifierFinder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CertificateBuilderTest {

	private static final X500Name NAME = new X500Name("CN=test");
	private static final AlgorithmIdentifier ALG = new DefaultSignatureAlgorithmIdentifierFinder().find("SHA256withRSA");

	private static CertificateBuilder builderWithoutKey() {
		CertificateBuilder b = new CertificateBuilder();
		b.setSerialNumber(new ASN1Integer(7));
		b.setSignature(new SignatureField(ALG));
		b.setIssuer(new CertAttribute(NAME));
		b.setSubject(new CertField(NAME));
		b.setNotBefore(new CertTime(new Time(new Date(0))));
		// 86400000 ms is one day, so notAfter is 60 × 365 days after the epoch, which falls in
		// late 2029.
		b.setNotAfter(new CertTime(new Time(new Date(86400000L * 365 * 60))));
		return b;
	}

	private static CertExtensions altName(boolean critical) {
		// The extension value is the DER encoding of an empty SEQUENCE: tag 0x30 with length 0.
		return new CertExtensions(new Extensions(new Extension(CertExtension.ALT_NAME, critical, new byte[]{0x30, 0})));
	}

	@Test
	public void buildsBodyThatSignsIntoParseableCertificate() throws Exception {
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		gen.initialize(2048);
		KeyPair kp = gen.generateKeyPair();
		CertificateBuilder b = builderWithoutKey();
		b.setSubjectPublicKeyInfo(new CertField(SubjectPublicKeyInfo.getInstance(kp.getPublic().getEncoded())));

		// Re-parses the built body as a TBSCertificate so the fields are checked as the standard
		// decodes them; getVersionNumber returning 3 means a v3 body.
		TBSCertificate tbs = TBSCertificate.getInstance(b.build().getEncoded());
		assertEquals(3, tbs.getVersionNumber());
		assertEquals(7, tbs.getSerialNumber().intValueExact());
		assertEquals(ALG, tbs.getSignature());
		assertEquals(NAME, tbs.getSubject());

		Signature s = Signature.getInstance("SHA256withRSA");
		s.initSign(kp.getPrivate());
		// The signature covers exactly the DER encoding of the body, which verify below checks
		// again.
		s.update(tbs.getEncoded());
		X509Certificate x509 = new CertificateParser().parseCertificate(new X509CertificateHolder(
				Certificate.getInstance(new DERSequence(new org.bouncycastle.asn1.ASN1Encodable[]{tbs, ALG, new DERBitString(s.sign())}))));
		// verify throws if the signature does not match, so passing shows that the body, algorithm
		// and key agree.
		x509.verify(kp.getPublic());
		assertEquals(kp.getPublic(), x509.getPublicKey());
	}

	@Test
	public void missingMandatoryFieldsThrow() {
		// An empty builder has no mandatory field at all.
		assertThrows(IllegalStateException.class, () -> new CertificateBuilder().build());
		CertificateBuilder b = builderWithoutKey();
		// A non-critical alt name is not enough, and the missing key info still makes build fail.
		b.setExtensions(altName(false));
		assertThrows(IllegalStateException.class, b::build);
	}

	@Test
	public void criticalAltNameLetsSubjectBeEmptyButNotKeyInfo() {
		CertificateBuilder b = builderWithoutKey();
		b.setExtensions(altName(true));
		// Still fails while the key info is missing, even though the alt name is critical.
		assertThrows(IllegalStateException.class, b::build);
		// The subject is removed, and the key info is given a name value; the build below
		// succeeds, so the builder accepts any value there.
		b.setSubject(null);
		b.setSubjectPublicKeyInfo(new CertField(NAME));
		DERSequence body = (DERSequence) b.build().toASN1Primitive();
		// Index 5 is the subject slot after version, serial, signature, issuer and validity; an
		// absent subject encodes as an empty SEQUENCE.
		assertEquals(new DERSequence(), body.getObjectAt(5));
		assertEquals(NAME.toASN1Primitive(), body.getObjectAt(6));
		// Extensions come last as a tagged element, the context-tagged [3] slot of the X.509 body.
		assertTrue(body.getObjectAt(7) instanceof org.bouncycastle.asn1.ASN1TaggedObject);
	}
}
