/*
 * Builds a self-signed RSA certificate with CertificateInfo and checks that CertificateParser
 * turns the Bouncy Castle holder into a valid X509Certificate. It also checks that encoded bytes
 * which cannot be read, or are not a certificate, raise CertificateException. selfSigned is used
 * by both tests and generates a new 2048-bit key pair on each call.
 */
package certificate;

import static org.junit.Assert.*;

import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CertificateParserTest {

	private static final X500Name NAME = new X500Name("CN=me,O=org");

	private static X509CertificateHolder selfSigned() throws Exception {
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		gen.initialize(2048);
		KeyPair kp = gen.generateKeyPair();
		Date from = new Date();
		// Validity starts now and lasts 86400000 ms, which is 24 hours, so checkValidity passes.
		// Issuer and subject are both NAME, and the same key pair signs the certificate.
		return new CertificateInfo(NAME, BigInteger.TEN, from, new Date(from.getTime() + 86400000L), NAME, kp.getPublic())
				.build(new JcaContentSignerBuilder("SHA256withRSA").build(kp.getPrivate()));
	}

	@Test
	public void buildsAndReadsBackSelfSignedCertificate() throws Exception {
		X509Certificate x509 = new CertificateParser().parseCertificate(selfSigned());
		x509.checkValidity();
		// Verifying with its own public key shows the certificate was signed by the matching
		// private key.
		x509.verify(x509.getPublicKey());
		assertEquals(BigInteger.TEN, x509.getSerialNumber());
		assertEquals(x509.getIssuerX500Principal(), x509.getSubjectX500Principal());
		// The subject is rebuilt as an X500Name from the principal's DER encoding, so it is
		// compared with NAME in the same form.
		assertEquals(NAME, X500Name.getInstance(x509.getSubjectX500Principal().getEncoded()));
	}

	@Test
	public void badBytesAreRejected() throws Exception {
		X509CertificateHolder good = selfSigned();
		CertificateParser parser = new CertificateParser();
		// This subclass keeps a valid structure but throws from getEncoded, so the parser cannot
		// get at the bytes.
		X509CertificateHolder unreadable = new X509CertificateHolder(good.toASN1Structure()) {
			@Override public byte[] getEncoded() throws IOException { throw new IOException("gone"); }
		};
		// The parser's own CertificateDataException must wrap the IOException as its cause.
		CertificateException e = assertThrows(CertificateParser.CertificateDataException.class,
				() -> parser.parseCertificate(unreadable));
		assertTrue(e.getCause() instanceof IOException);

		X509CertificateHolder garbage = new X509CertificateHolder(good.toASN1Structure()) {
			// These four bytes are not a complete certificate, so parsing them must fail.
			@Override public byte[] getEncoded() { return new byte[]{0x30, 0x03, 0x02, 0x01}; }
		};
		// Any CertificateException subtype is accepted here.
		assertThrows(CertificateException.class, () -> parser.parseCertificate(garbage));
	}
}
