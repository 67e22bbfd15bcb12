package certificate;

import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

/**
 * Builds a new factory from the installed providers on every call.
 */
public class DefaultCertificateFactoryProvider extends CertificateFactoryProvider {

	@Override
	public CertificateFactory createFactory( String type ) throws CertificateException {
		return CertificateFactory.getInstance( type );
	}
}
