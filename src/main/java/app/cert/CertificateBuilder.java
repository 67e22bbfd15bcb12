/*
 * Collects the fields of a version 3 certificate body, through setters or the public fields, then
 * build() checks that the mandatory ones are present and encodes them as one DER sequence passed
 * to CertificateBody.of. setExtensions must run before build() for its effect on the subject rule
 * to count. A critical alternative-name extension lets build() accept a null subject and encode it
 * as an empty sequence. The unique identifiers have no setters and are read straight from their
 * public fields.
 */
package app.cert;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;

import certdata.CertField;

/**
 * Builds the to-be-signed body of a version 3 certificate.
 */
public class CertificateBuilder {
    public ASN1Integer serialNumber;
    public CertAttribute issuer;
    public CertField subject;
    public CertTime notBefore;
    public CertTime notAfter;
    public CertField subjectPublicKeyInfo;
    public SignatureField signature;
    public CertExtensions extensions;
    /**
     * Becomes true only in setExtensions, when the alternative-name extension is present and
     * critical; nothing here sets it back to false, and build() then accepts a missing subject.
     */
    public boolean v3Required;
    public ASN1BitString issuerUniqueId;
    public ASN1BitString subjectUniqueId;
    public DERTaggedObject version;

    public CertificateBuilder()
    {
        // Explicit context tag [0] around INTEGER 2, the encoded value that marks version 3.
        version = new DERTaggedObject(true, 0, new ASN1Integer(2L));
    }

    public void setSerialNumber(
            ASN1Integer serialNumber)
    {
        this.serialNumber = serialNumber;
    }

    public void setIssuer(
            CertAttribute issuer)
    {
        this.issuer = issuer;
    }

    public void setNotBefore(
            CertTime notBefore)
    {
        this.notBefore = notBefore;
    }

    public void setNotAfter(
            CertTime notAfter)
    {
        this.notAfter = notAfter;
    }

    public void setSignature(
            SignatureField signature)
    {
        this.signature = signature;
    }

    public void setSubject(CertField subject)
    {
        this.subject = subject;
    }

    public void setSubjectPublicKeyInfo(CertField publicKeyInfo)
    {
        this.subjectPublicKeyInfo = publicKeyInfo;
    }

    public void setExtensions(
            CertExtensions extensions)
    {
        this.extensions = extensions;

        if (extensions != null)
        {
            CertExtension altName = extensions.getExtension(CertExtension.ALT_NAME);
            if (altName != null && altName.isCritical())
            {
                v3Required = true;
            }
        }
    }

    /**
     * Generate a new CertificateBody from the fields set so far.
     *
     * @return the completed certificate body.
     */
    public CertificateBody build() {
        // Every field except the two unique identifiers and the extensions is mandatory; subject
        // may be null only when v3Required is set.
        if (serialNumber == null
                || issuer == null
                || (subject == null && !v3Required)
                || notBefore == null
                || notAfter == null
                || subjectPublicKeyInfo == null
                || signature == null) {
            throw new IllegalStateException("not all mandatory fields set in V3 TBScertificate generator");
        }

        // Elements are added in the order the X.509 TBSCertificate structure fixes, so reordering
        // these adds changes the encoding.
        ASN1EncodableVector seq = new ASN1EncodableVector();

        seq.add(version);

        seq.add(serialNumber);

        seq.add(signature);

        seq.add(issuer);

        ASN1EncodableVector validity = new ASN1EncodableVector();
        validity.add(notBefore);
        validity.add(notAfter);
        seq.add(new DERSequence(validity));

        // An empty SEQUENCE takes the place of a missing subject name, keeping every later field
        // in its position.
        seq.add(subject == null ? new DERSequence() : subject);

        seq.add(subjectPublicKeyInfo);

        // Implicit tags [1] and [2] replace the bit-string tag of the identifiers, while the
        // extensions below get the explicit tag [3].
        if (issuerUniqueId != null)
        {
            seq.add(new DERTaggedObject(false, 1, issuerUniqueId));
        }

        if (subjectUniqueId != null)
        {
            seq.add(new DERTaggedObject(false, 2, subjectUniqueId));
        }
        if (extensions != null)
        {
            seq.add(new DERTaggedObject(true, 3, extensions));
        }

        return CertificateBody.of(new DERSequence(seq));
    }
}
