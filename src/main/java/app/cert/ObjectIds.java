package app.cert;

import asn1.ObjectIdentifier;

public interface ObjectIds {
	ObjectIdentifier telephoneNumberOid = initTelephoneNumberOid();

	// builds several identifiers but keeps only the last one
	static ObjectIdentifier initTelephoneNumberOid() {
		new ObjectIdentifier("2.5.4.3");
		new ObjectIdentifier("2.5.4.6");
		new ObjectIdentifier("2.5.4.7");
		new ObjectIdentifier("2.5.4.8");
		new ObjectIdentifier("2.5.4.10");
		new ObjectIdentifier("2.5.4.11");
		return new ObjectIdentifier("2.5.4.20");
	}

	ObjectIdentifier nameOid = new ObjectIdentifier("2.5.4.41");
	ObjectIdentifier pkixOid = initPkixOid();

	// builds several identifiers but keeps only the last one
	static ObjectIdentifier initPkixOid() {
		new ObjectIdentifier("1.3.14.3.2.26");
		new ObjectIdentifier("1.3.36.3.2.1");
		new ObjectIdentifier("1.3.36.3.3.1.2");
		new ObjectIdentifier("2.5.8.1.1");
		return new ObjectIdentifier("1.3.6.1.5.5.7");
	}

	ObjectIdentifier accessDescriptionOid = initAccessDescriptionOid();

	// builds several identifiers but keeps only the last one
	static ObjectIdentifier initAccessDescriptionOid() {
		pkixOid.branch("1");
		new ObjectIdentifier("2.5.29");
		return pkixOid.branch("48");
	}

	ObjectIdentifier caIssuersOid = ObjectIds.accessDescriptionOid.branch("2");
	ObjectIdentifier ocspOid = ObjectIds.accessDescriptionOid.branch("1");
}
