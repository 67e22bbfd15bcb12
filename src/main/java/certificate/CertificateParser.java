/*
 * Converts a Bouncy Castle certificate holder into a JCA X509Certificate. It re-encodes the holder
 * and runs the bytes through an X.509 factory taken from a replaceable provider. Encoding failures
 * and a missing provider are rethrown as two nested CertificateException subtypes, so callers see
 * every handled failure as a CertificateException.
 */
package certificate;

import org.bouncycastle.cert.X509CertificateHolder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;

// Turns encoded certificates into X509Certificate objects through an X.509 factory:
public class CertificateParser {

	public CertificateFactoryProvider factoryProvider = new DefaultCertificateFactoryProvider();

	public CertificateParser() {
		// Assigns the same default provider as the field initializer; to use another source,
		// replace the public field after construction.
		this.factoryProvider = new DefaultCertificateFactoryProvider();
	}

	// Parses a certificate
	public X509Certificate parseCertificate(X509CertificateHolder encodedCertificate ) throws CertificateException {

		try {
			CertificateFactory certFactory = factoryProvider.getFactory( "X.509" );
			ByteArrayInputStream inByte = new ByteArrayInputStream( encodedCertificate.getEncoded() );
			// The cast assumes the X.509 factory returns an X509Certificate; a parse failure
			// inside generateCertificate surfaces as a plain CertificateException.
			return (X509Certificate) certFactory.generateCertificate( inByte );

		}catch (IOException x){
			throw new CertificateDataException("exception parsing certificate: " + x.getMessage(), x);
		}catch (NoSuchProviderException e) {
			throw new CertificateProviderException( "cannot find required provider:" + e.getMessage(),
					e );
		}
	}


	public class CertificateProviderException extends CertificateException{

		/**
		 * Kept in its own field and returned by getCause, because the superclass is built from the
		 * message alone.
		 */
		public Throwable cause;

		public CertificateProviderException( String msg, Throwable cause ) {
			super(msg);
			this.cause = cause;
		}

		@Override
		public Throwable getCause(){
			return this.cause;
		}
	}

	public class CertificateDataException extends CertificateParsingException{

		public Throwable cause;

		public CertificateDataException( String msg, Throwable cause ) {
			super( msg );
			this.cause = cause;
		}

		@Override
		public Throwable getCause(){
			return this.cause;
		}
	}

}
