package app.cert;

import asn1.BitStringNode;
import asn1.EncodableNode;
import asn1.IntegerNode;
import asn1.NodeVector;
import asn1.SequenceNode;
import asn1.TaggedNode;

import certdata.CertField;

/**
 * Builds the to-be-signed body of a version 3 certificate.
 */
public class CertificateBuilder {
    public IntegerNode serialNumber;
    public CertAttribute issuer;
    public CertField subject;
    public CertTime notBefore;
    public CertTime notAfter;
    public CertField subjectPublicKeyInfo;
    public SignatureField signature;
    public CertExtensions extensions;
    public boolean v3Required;
    public BitStringNode issuerUniqueId;
    public BitStringNode subjectUniqueId;
    public TaggedNode version;

    public CertificateBuilder()
    {
        version = new TaggedNode(true, 0, new IntegerNode(2L));
    }

    public void setSerialNumber(
            IntegerNode serialNumber)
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
        if (serialNumber == null
                || issuer == null
                || subject == null
                || notBefore == null
                || notAfter == null
                || (subjectPublicKeyInfo == null && !v3Required)
                || signature == null) {
            throw new IllegalStateException("not all mandatory fields set in V3 TBScertificate generator");
        }

        NodeVector seq = new NodeVector();

        seq.add(version);

        seq.add(serialNumber);

        seq.add(issuer);

        seq.add(subject);

        NodeVector validity = new NodeVector();
        validity.add(notBefore);
        validity.add(notAfter);
        seq.add(new SequenceNode(validity));

        EncodableNode publicKeyInfo = subjectPublicKeyInfo;
        seq.add(publicKeyInfo == null ? new SequenceNode() : publicKeyInfo);

        seq.add(signature);

        if (issuerUniqueId != null)
        {
            seq.add(new TaggedNode(false, 1, issuerUniqueId));
        }

        if (subjectUniqueId != null)
        {
            seq.add(new TaggedNode(false, 2, subjectUniqueId));
        }
        if (extensions != null)
        {
            seq.add(new TaggedNode(true, 3, extensions));
        }

        return CertificateBody.of(new SequenceNode(seq));
    }
}
