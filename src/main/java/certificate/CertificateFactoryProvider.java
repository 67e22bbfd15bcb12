/*
 * Lets a subclass decide how a CertificateFactory is built for a type name; getFactory passes each
 * request straight to createFactory.
 */
package certificate;

import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

/**
 * Supplies certificate factories by type.
 */
public abstract class CertificateFactoryProvider  {

	public abstract CertificateFactory createFactory( String type ) throws CertificateException, NoSuchProviderException;

	public CertificateFactory getFactory( String type ) throws CertificateException, NoSuchProviderException {
		return this.createFactory(type);
	}
}
