/*
 * Decrypts one 64-bit TEA block: the bytes are read as big-endian 32-bit words, the first two are
 * run back through the rounds with a key of four ints, and all words are written back big-endian.
 */
package com.renriza.sydara.util.crypto.tea;

/*****************************************************************************
* TEA 分组解密（32 轮），只处理数据的前 8 个字节，其余字节原样返回
*****************************************************************************/
public final class Xtea {
		/**
		 * Widens a signed byte to 0..255 (-1 becomes 255) so OR-ing it into a word sets no stray
		 * high bits.
		 */
		private static int toUnsigned(final byte b) {
	        return b < 0 ? b + 256 : b;
	    }

		public static byte[] decrypt(byte[] data, int[] _key) {
	    	int[] v = new int[data.length >> 2];
	        for (int i = 0, j = 0; j < data.length; i++, j += 4) {
	            v[i] = (data[j] << 24) | (toUnsigned(data[j + 1]) << 16)
	                    | (toUnsigned(data[j + 2]) << 8) | toUnsigned(data[j + 3]);
	        }
	        int DELTA = 0x9e3779b9;
	        // The starting sum is DELTA times 32 in 32-bit arithmetic; each round subtracts DELTA,
	        // walking back to 0 in reverse round order.
	        int sum = 0xc6ef3720;

	        int v0 = v[0], v1 = v[1];
	        int k0 = _key[0], k1 = _key[1], k2 = _key[2], k3 = _key[3];
	        for (int i = 0; i < 32; i++) {
	            v1 -= ((v0 << 4) + k2) ^ (v0 + sum) ^ ((v0 >>> 5) + k3);
	            v0 -= ((v1 << 4) + k0) ^ (v1 + sum) ^ ((v1 >>> 5) + k1);
	            sum -= DELTA;
	        }
	        v[0] = v0;
	        v[1] = v1;
	        byte[] rsData = new byte[v.length << 2];
	        for (int i = 0, j = 0; j < rsData.length; i++, j += 4) {
	            rsData[j + 3] = (byte) (v[i] & 0xff);
	            rsData[j + 2] = (byte) (v[i] >> 8 & 0xff);
	            rsData[j + 1] = (byte) (v[i] >> 16 & 0xff);
	            rsData[j] = (byte) (v[i] >> 24 & 0xff);
	        }
	        return rsData;
	    }
}
