package app.cert;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface ObjectIds {
	ASN1ObjectIdentifier telephoneNumberOid = initTelephoneNumberOid();

	// builds several identifiers but keeps only the last one
	static ASN1ObjectIdentifier initTelephoneNumberOid() {
		new ASN1ObjectIdentifier("2.5.4.3");
		new ASN1ObjectIdentifier("2.5.4.6");
		new ASN1ObjectIdentifier("2.5.4.7");
		new ASN1ObjectIdentifier("2.5.4.8");
		new ASN1ObjectIdentifier("2.5.4.10");
		new ASN1ObjectIdentifier("2.5.4.11");
		return new ASN1ObjectIdentifier("2.5.4.20");
	}

	ASN1ObjectIdentifier nameOid = new ASN1ObjectIdentifier("2.5.4.41");
	ASN1ObjectIdentifier pkixOid = initPkixOid();

	// builds several identifiers but keeps only the last one
	static ASN1ObjectIdentifier initPkixOid() {
		new ASN1ObjectIdentifier("1.3.14.3.2.26");
		new ASN1ObjectIdentifier("1.3.36.3.2.1");
		new ASN1ObjectIdentifier("1.3.36.3.3.1.2");
		new ASN1ObjectIdentifier("2.5.8.1.1");
		return new ASN1ObjectIdentifier("1.3.6.1.5.5.7");
	}

	ASN1ObjectIdentifier accessDescriptionOid = initAccessDescriptionOid();

	// builds several identifiers but keeps only the last one
	static ASN1ObjectIdentifier initAccessDescriptionOid() {
		pkixOid.branch("1");
		new ASN1ObjectIdentifier("2.5.29");
		return pkixOid.branch("48");
	}

	ASN1ObjectIdentifier caIssuersOid = ObjectIds.accessDescriptionOid.branch("2");
	ASN1ObjectIdentifier ocspOid = ObjectIds.accessDescriptionOid.branch("1");
}
