/*
 * Holds shared static settings: the fixed AES initialisation vector used by both AesCrypto
 * directions, a Base64 public key string, and two display values.
 */
package app.common;

public class CryptoConfig {
    public static final byte aesIv[] = "0987654321FEDCBA".getBytes();
    public static String rsaPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCwLe0KOSRLn4szlKtoYZ8dZlNT3OTL2Ym4+yBSZ+vznTvs3lIONOc4pTtxP4Lzey00TrFDAJeJA6DmvLKqAA9roj1oW8LuRaRb5VNV8/LjecFrIoz0YFG8oqBGjI7PlpQkF2mxfhEmYFd1O+97yjc6sknV8acsrxVHhQ8l2fdFGQIDAQAB";
    
    static public int navigationIcon = 0;
    static public int titleColor = -1;

}
