package de.lorletec.common.biometry;

/**
 * Encrypted data and the IV it was encrypted with.
 */
public class CipherData {
    /**
     * The arrays are stored as passed, not copied.
     */
    public final byte[] enc;
    /**
     * Decryption needs this same IV, so keep it with enc.
     */
    public final byte[] iv;

    public CipherData(byte[] enc, byte[] iv) {
        this.enc = enc;
        this.iv = iv;
    }
}
