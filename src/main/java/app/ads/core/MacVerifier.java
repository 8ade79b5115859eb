/*
 * Checks message authentication tags built from a keyed PRF, a tag length, an output prefix and a
 * data suffix. Each constructor fills these four fields. The CMAC and HMAC key constructors use a
 * one-byte suffix only for LEGACY variants. verify recomputes the tag over the data plus the
 * suffix, puts the prefix in front, and compares the result with the supplied mac.
 */
package app.ads.core;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

import util.ByteArrays;

public final class MacVerifier implements MacPrimitive {
    public static final byte[] ZERO_BYTE = {0};
    public final KeyedPrf prf;
    public final int tagSize;
    public final byte[] outputPrefix;
    // Appended to the data before the tag is computed; holds a zero byte for some key variants.
    public final byte[] dataSuffix;

    public MacVerifier(CmacKeyData key) throws GeneralSecurityException {
        this.prf = new CmacPrf(((SecretBytes) key.keyBytes.value).toByteArray());
        this.tagSize = key.parameters.tagSize;
        this.outputPrefix = key.outputPrefix.toByteArray();
        if (key.parameters.variant.equals(CmacVariant.LEGACY)) {
            this.dataSuffix = Arrays.copyOf(ZERO_BYTE, 1);
        } else {
            this.dataSuffix = new byte[0];
        }
    }

    public MacVerifier(HmacKeyData key) throws GeneralSecurityException {
        // The algorithm name is "HMAC" followed by the hash type's string form; for example, a
        // hash type that prints as SHA256 gives "HMACSHA256".
        String hashName = String.valueOf(key.parameters.hashType);
        byte[] keyBytes = ((SecretBytes) key.keyBytes.value).toByteArray();
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "HMAC");
        // The capacity is the hash name length plus four for the "HMAC" prefix.
        StringBuilder sb = new StringBuilder(hashName.length() + 4);
        sb.append("HMAC");
        sb.append(hashName);
        this.prf = new HmacPrf(sb.toString(), secretKeySpec);
        this.tagSize = key.parameters.tagSize;
        this.outputPrefix = key.outputPrefix.toByteArray();
        if (key.parameters.variant.equals(HmacVariant.LEGACY)) {
            this.dataSuffix = Arrays.copyOf(ZERO_BYTE, 1);
        } else {
            this.dataSuffix = new byte[0];
        }
    }

    public MacVerifier(KeyedPrf prf, int tagSize) throws GeneralSecurityException {
        this.prf = prf;
        this.tagSize = tagSize;
        this.outputPrefix = new byte[0];
        this.dataSuffix = new byte[0];
        // Rejects tags shorter than 10 bytes; for example, tagSize 9 throws.
        if (tagSize < 10) {
            throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
        }
        // The result is discarded, so any exception the PRF throws for this tag size comes out of
        // the constructor rather than on the first verify.
        prf.compute(new byte[0], tagSize);
    }

    @Override
    public final void verify(byte[] mac, byte[] data) throws GeneralSecurityException {
        byte[] computed;
        byte[] suffix = this.dataSuffix;
        // Skips the concatenation when the suffix is empty, so the data is passed through
        // unchanged.
        if (suffix.length > 0) {
            computed = this.prf.compute(ByteArrays.concat(data, suffix), this.tagSize);
        } else {
            computed = this.prf.compute(data, this.tagSize);
        }
        // The expected value is the prefix followed by the computed tag, so a 5-byte prefix and a
        // 16-byte tag need a 21-byte mac. MessageDigest.isEqual does not stop at the first
        // differing byte.
        if (!MessageDigest.isEqual(ByteArrays.concat(this.outputPrefix, computed), mac)) {
            throw new GeneralSecurityException("invalid MAC");
        }
    }
}
